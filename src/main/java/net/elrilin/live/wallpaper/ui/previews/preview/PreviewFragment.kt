/*
 * Previews one scene taken from the navigation arguments and lets the user set it, buy premium, or
 * watch a rewarded ad for a trial. The shared view model's previewAnimation event starts the
 * animation view. Its purchase state shows the reward button only for PremiumNone, and
 * trialPeriodFlow disables that button while a trial is active. Tapping the reward button loads an
 * ad controller and registers this fragment as its callback. When the reward completes, a purchase
 * check is collected in the view model's scope.
 */
package net.elrilin.live.wallpaper.ui.previews.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ads.AdConfig
import app.ads.BaseAdController
import app.ads.RewardCallback
import purchases.PremiumNone
import ads.AdHelper
import loader.load
import app.holiday.PreviewsViewModel
import app.holiday.PurchaseCheckCollector
import app.holiday.SceneObserver
import app.layout.LayoutListener
import logging.AppLog
import app.preview.PreviewClickListener
import app.preview.PreviewFragmentArgs
import app.resultflow.EventObserver
import app.resultflow.launchCollectMain
import app.viewmodel2.ViewModelFactoryLambda
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.christmas.databinding.PreviewFragmentBinding
import net.elrilin.weather.animation.WeatherAnimation
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class PreviewFragment : Fragment(), RewardCallback {
    private var _binding: PreviewFragmentBinding? = null
    val binding get() = _binding!!
    @Inject
    lateinit var adHelper: AdHelper
    /**
     * Set by showRewardedAd; its callback is cleared in onDestroy so a late reward does not reach
     * this fragment.
     */
    var rewardedAd: BaseAdController? = null
    /**
     * Despite its name, this holds the navigation arguments; only scene is read from it.
     */
    val hostViewModel by navArgs<PreviewFragmentArgs>()
    val viewModel by viewModels<PreviewsViewModel>(factoryProducer = ViewModelFactoryLambda(this, lazy { requireActivity() }, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PreviewFragmentBinding.inflate(inflater, container, false).apply {

            // Selects the argument scene directly, without the premium check the list screen
            // applies before navigating here.
            btnSet.setOnClickListener { viewModel.selectScene(scene = hostViewModel.scene) }
            btnPurchase.setOnClickListener(PreviewClickListener(this@PreviewFragment, 1))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            previewAnimation.observe(viewLifecycleOwner, EventObserver(this@PreviewFragment::bindAnimation))
            purchaseDelegate.stateFlow().asLiveData().observe(viewLifecycleOwner) { state ->
                binding.btnRewardAd.isVisible = state == PremiumNone
            }
            purchaseDelegate.stateFlow().asLiveData().observe(viewLifecycleOwner, SceneObserver(this@PreviewFragment, 1))
        }
        binding.animationView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))
        with(viewModel) {
            trialPeriodFlow.observe(viewLifecycleOwner) { isTrialActive ->
                binding.btnRewardAd.isEnabled = !isTrialActive
            }
        }
        with(binding.btnRewardAd.findViewById<Button>(R.id.btnRewardAd)) {
            val time = viewModel.trialPeriodHours
            // trialPeriodHours is both the quantity and the format argument, so a value of 24
            // picks the plural form and shows 24.
            text = resources.getQuantityString(R.plurals.trial_hours, time, time)
            // Loads the ad first, then also passes the click on to a PreviewClickListener built
            // with 0.
            setOnClickListener { showRewardedAd(); PreviewClickListener(this@PreviewFragment, 0).onClick(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.tag("Rewarded")
        AppLog.d("onDestroy ")
        // Stops playback and sound before the animation is cleared and the binding is dropped.
        with(binding.animationView) {
            stop()
            playSound(play = false)
        }
        binding.animationView.clearAnimation()
        // Detaching the callback keeps a reward that finishes later from calling onRewardCompleted
        // here.
        rewardedAd?.callback = null
        // Released last, because the steps above still read the binding.
        _binding = null
    }

    private fun bindAnimation(animation: WeatherAnimation) {
        binding.animationView.start(animation)
    }

    fun showRewardedAd() {
        AppLog.tag("Rewarded")
        AppLog.d("onRewardedVideoAdClosed")
        // The inner config carries this fragment as host and holds the activity only weakly. The
        // returned controller replaces any earlier one.
        rewardedAd = adHelper.loader.load(
                AdConfig(AdConfig(host = this@PreviewFragment)
                        .apply { activity = WeakReference(requireActivity()) }))
        // Registering this fragment routes onRewardCompleted back here.
        rewardedAd!!.callback = this
    }

    override fun onRewardCompleted() {
        AppLog.tag("Rewarded")
        AppLog.d("onRewardedVideoCompleted")
        with(viewModel) {
            // Launched in viewModelScope, so the purchase check is not tied to this fragment's
            // view and is cancelled only when the view model is cleared.
            viewModelScope.launchCollectMain(collector = PurchaseCheckCollector(this))
        }
    }
}
