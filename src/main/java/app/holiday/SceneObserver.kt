/*
 * Routes observed values to one of four screens through a single Observer class: a preview list
 * adapter, the preview fragment, the purchases fragment or the settings fragment, picked by the
 * integer kind. onChanged casts each value to the type that kind expects. It then either forwards
 * the value, as with list submission and preference visibility, or does the work inline, as with
 * navigating after a purchase and styling the purchase screen. getFunctionDelegate describes the
 * same routing as a bound member reference, and equals and hashCode both go through it. The target
 * must have the type that kind implies, or the casts throw ClassCastException.
 */
package app.holiday

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.resultflow.FlowLauncher
import app.viewmodel2.PurchaseStateCollector
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import net.elrilin.live.wallpaper.christmas.R
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment
import net.elrilin.live.wallpaper.ui.purchases.PurchasesFragment
import net.elrilin.live.wallpaper.ui.settings.SettingsFragment
import purchases.PremiumNone
import purchases.PremiumPurchased
import purchases.PremiumRestored
import purchases.PremiumState
import purchases.PurchaseScreenStyles
import preview.PreviewScene

/**
 * Observer that forwards each value to a member of [target], chosen by [kind]:
 * 0 = adapter list, 1 = preview premium state, 2 = purchase screen style, else = settings visibility.
 * Equality is based on the referenced member, so two observers for the same target and member are equal.
 */
class SceneObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Serves kind 0 and the settings kinds; onChanged never sends kinds 1 and 2 here. For
     * settings, a preference is shown only if some entry contains its tag, matched
     * case-sensitively. An empty list hides all of them, and preferences that are null are
     * skipped.
     */
    fun handleList(list: List<String>) {
        when (kind) {
            0 -> (target as PreviewsAdapter).submitList(list as List<PreviewScene>)
            else -> {
                // Shows only the preferences whose scene elements appear in the list
                val fragment = target as SettingsFragment
                // The underscores bound each tag, so "_snow_" matches "x_snow_1" but not
                // "x_snowman_1", which only the snowman check picks up.
                fragment.trainPreference?.setVisible(list.any { it.contains("_train_", false) })
                fragment.snowPreference?.setVisible(list.any { it.contains("_snow_", false) })
                fragment.rainPreference?.setVisible(list.any { it.contains("_rain_", false) })
                // One preference covers three tags; "_woman_" does not contain "_man_", so both
                // are listed.
                fragment.peoplePreference?.setVisible(
                    list.any {
                        it.contains("_man_", false) || it.contains("_woman_", false) ||
                            it.contains("_child_", false)
                    }
                )
                fragment.bearPreference?.setVisible(list.any { it.contains("_bear_", false) })
                fragment.reindeerPreference?.setVisible(list.any { it.contains("_reindeer_", false) })
                fragment.treeLightsPreference?.setVisible(list.any { it.contains("_tree_lights_", false) })
                fragment.cloudPreference?.setVisible(list.any { it.contains("_cloud_", false) })
                fragment.penguinPreference?.setVisible(list.any { it.contains("_penguin_", false) })
                fragment.thunderPreference?.setVisible(list.any { it.contains("_thunder_", false) })
                fragment.wheelPreference?.setVisible(list.any { it.contains("_wheel_", false) })
                fragment.snowmanPreference?.setVisible(list.any { it.contains("_snowman_", false) })
                fragment.wellPreference?.setVisible(list.any { it.contains("_well_", false) })
                fragment.santaFlyPreference?.setVisible(list.any { it.contains("_santa_fly_", false) })
                fragment.santaWalkPreference?.setVisible(list.any { it.contains("_santa_walk_", false) })
                fragment.sunPreference?.setVisible(list.any { it.contains("_sun_", false) })
                fragment.moonPreference?.setVisible(list.any { it.contains("_moon_", false) })
                fragment.birdPreference?.setVisible(list.any { it.contains("_bird_", false) })
                fragment.witchPreference?.setVisible(list.any { it.contains("_witch_", false) })
                fragment.zombiePreference?.setVisible(list.any { it.contains("_zombie_", false) })
                fragment.carPreference?.setVisible(list.any { it.contains("_car_", false) })
                fragment.treesPreference?.setVisible(list.any { it.contains("_trees_", false) })
                fragment.spiderPreference?.setVisible(list.any { it.contains("_spider_", false) })
                fragment.ghostPreference?.setVisible(list.any { it.contains("_ghost_", false) })
                fragment.scarecrowPreference?.setVisible(list.any { it.contains("_scarecrow_", false) })
                fragment.chairPreference?.setVisible(list.any { it.contains("_chair_", false) })
                fragment.christmasBallsPreference?.setVisible(list.any { it.contains("_chr_balls_2_", false) })
            }
        }
    }

    /**
     * Any Observer that is also a FunctionAdapter can compare equal, even one of another class, as
     * long as its delegate reference is equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Builds a new bound reference on each call from the arity 1, the receiver target, the
     * declaring class, the member name and the JVM signature, with 0 passed as flags. Kotlin
     * function references compare by receiver, owner, name and signature, so two observers built
     * from the same target and kind are equal.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> FunctionReferenceImpl(
            1, target as PreviewsAdapter, PreviewsAdapter::class.java, "submitList",
            "submitList(Ljava/util/List;)V", 0
        )
        1 -> FunctionReferenceImpl(
            1, target as PreviewFragment, PreviewFragment::class.java, "onPremiumStateChanged",
            "onPremiumStateChanged(Lnet/elrilin/live/wallpaper/domain/purchases/PremiumState;)V", 0
        )
        2 -> FunctionReferenceImpl(
            1, target as PurchasesFragment, PurchasesFragment::class.java, "setScreenLayoutStyle",
            "setScreenLayoutStyle(Lnet/elrilin/live/wallpaper/domain/purchases/PurchaseScreenStyles;)V", 0
        )
        else -> FunctionReferenceImpl(
            1, target as SettingsFragment, SettingsFragment::class.java, "hideOrHidePreferences",
            "hideOrHidePreferences(Ljava/util/List;)V", 0
        )
    }

    /**
     * Hashes the same reference that equals compares, which keeps the two consistent; it throws as
     * well if target has the wrong type for kind.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> handleList(value as List<String>)

            1 -> { // preview fragment <- PremiumState (navigate on purchase)
                val premiumState = value as PremiumState
                val m = (target as PreviewFragment)
                // Only a purchase or a restore acts; PremiumNone leaves the preview as it is.
                when (premiumState) {
                    is PremiumPurchased, is PremiumRestored -> {
                        val vm = m.viewModel
                        // The scene comes from the preview's navigation arguments.
                        val scene = m.hostViewModel.scene
                        // The loader runs in the view model's scope, so it is tied to the view
                        // model rather than to the view that navigateUp is about to leave.
                        FlowLauncher.launch(vm.viewModelScope, ScenePreviewLoader(vm, scene, null))
                        m.findNavController().navigateUp()
                    }
                    is PremiumNone -> {}
                }
            }
            2 -> { // purchases UI <- PurchaseScreenStyles
                val style = value as PurchaseScreenStyles
                val m = (target as PurchasesFragment)
                // Any failure in this block is swallowed and skips every step after it, including
                // launching the collector. Such failures include a null binding, a view missing
                // from the root or a failing inflate.
                kotlin.runCatching {
                    val inflater = LayoutInflater.from(m.context)
                    // With a non-null parent, inflate attaches the layout to it and returns that
                    // parent, so container is the purchases container itself. Each style received
                    // inflates another copy into it.
                    val container = inflater.inflate(
                        R.layout.purchases_layout_1,
                        m.binding!!.purchasesContainer as ConstraintLayout,
                    )

                    // parseColor throws on a malformed string, so each color falls back on its
                    // own: white for backgrounds and black for text.
                    val bgColorInt = kotlin.runCatching {
                        Color.parseColor(style.backgroundColor)
                    }.getOrDefault(Color.WHITE)
                    m.binding!!.root.setBackgroundColor(bgColorInt)

                    val textColorInt = kotlin.runCatching {
                        Color.parseColor(style.textColor)
                    }.getOrDefault(Color.BLACK)
                    // The lookup searches the whole binding root, which now includes the views
                    // just inflated.
                    m.binding!!.root.findViewById<TextView>(R.id.txtDescription)
                        .setTextColor(textColorInt)

                    // The icon resource is resolved against the container's context.
                    m.binding!!.root.findViewById<ImageView>(R.id.imageIcon)
                        .setImageResource(style.resolveIconResId(container.context))

                    val btn = m.binding!!.root.findViewById<Button>(R.id.btnPurchase)

                    val btnBgInt = kotlin.runCatching {
                        Color.parseColor(style.focusButtonBgColor)
                    }.getOrDefault(Color.WHITE)
                    btn.setBackgroundColor(btnBgInt)

                    val btnTextInt = kotlin.runCatching {
                        Color.parseColor(style.focusButtonTextColor)
                    }.getOrDefault(Color.BLACK)
                    btn.setTextColor(btnTextInt)

                    // Launched last, with the button already styled, in the view lifecycle scope,
                    // so the collector is cancelled when the fragment's view is destroyed. Another
                    // collector starts for each style received.
                    FlowLauncher.launch(
                        m.viewLifecycleOwner.lifecycleScope,
                        PurchaseStateCollector(m, Lifecycle.State.STARTED, null, m, btn)
                    )
                }
            }
            else -> handleList(value as List<String>)
        }
    }
}
