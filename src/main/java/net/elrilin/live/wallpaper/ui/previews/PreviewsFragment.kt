/*
 * Shows the wallpaper scenes in a RecyclerView and reacts to taps on them. The view model's scenes
 * feed the adapter. A tap either navigates to the single-scene preview or asks the view model to
 * select the scene directly. The view model's sceneSaved event then opens the system live
 * wallpaper chooser. An options menu shares the app's store page as plain text.
 */
package net.elrilin.live.wallpaper.ui.previews

import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import purchases.PremiumNone
import app.holiday.PreviewsAdapter
import app.holiday.PreviewsToPreviewAction
import app.holiday.PreviewsViewModel
import app.holiday.SceneClickListener
import preview.PreviewScene
import app.resultflow.EventObserver
import app.viewmodel2.ViewModelFactoryLambda
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.christmas.databinding.PreviewsFragmentBinding

@AndroidEntryPoint
class PreviewsFragment : Fragment(), SceneClickListener {
    private var _binding: PreviewsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * The activity is supplied lazily because requireActivity fails before the fragment is
     * attached.
     */
    private val viewModel by viewModels<PreviewsViewModel>(factoryProducer = ViewModelFactoryLambda(this, lazy { requireActivity() }, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        _binding = PreviewsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = PreviewsAdapter(viewLifecycleOwner, viewModel, this)
        with(binding.recycler) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = adapter
        }
        viewModel.scenes.observe(viewLifecycleOwner) { scenes -> adapter.submitList(scenes) }
        // Each sceneSaved event reaches setAnimation, which ignores its Unit payload.
        viewModel.sceneSaved.observe(viewLifecycleOwner, EventObserver(::setAnimation))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_action) {
            val context = binding.root.context
            val url = "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
            val title = getString(R.string.share_action_title)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, url)
            context.startActivity(Intent.createChooser(intent, title))
        }
        // Falls through to super even after sharing, so the return value is whatever the base
        // implementation gives.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onItemSelected(item: PreviewScene) {
        // Promotion applies only to a pro scene when the purchase state is PremiumNone. For
        // example, PremiumNone with isPro true navigates, while any other state, or a non-pro
        // scene, selects at once.
        val isInAppPurchasePromotionEnabled = viewModel.purchaseDelegate.state == PremiumNone && item.isPro
        when (isInAppPurchasePromotionEnabled) {
            // In this branch isAdsCompensationNeeded is always true, since it is item.isPro.
            true -> findNavController().navigate(PreviewsToPreviewAction(scene = item.scene, isAdsCompensationNeeded = item.isPro))
            false -> viewModel.selectScene(scene = item.scene)
        }
    }

    private fun setAnimation(unit: Unit) {
        startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER))
    }
}
