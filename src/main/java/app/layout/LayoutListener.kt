/*
 * Waits for a layout pass that gives the animation view a non-zero size, then unregisters itself,
 * stores that size in the view model and starts ScenePreviewLoader in the view model's scope.
 */
package app.layout

import android.view.ViewTreeObserver
import androidx.lifecycle.viewModelScope
import app.holiday.ScenePreviewLoader
import app.resultflow.FlowLauncher
import net.elrilin.live.wallpaper.ui.previews.preview.PreviewFragment

/** Once the preview's animation view has its size, builds the scene's animation at that size. */
class LayoutListener(private val fragment: PreviewFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val view = fragment.binding.animationView
        // Passes with zero width or height are skipped, and the listener stays registered for the
        // next pass.
        if (view.width == 0 || view.height == 0) return
        // Removing itself first means that later layouts don't build the scene again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val viewModel = fragment.viewModel
        // The size must be stored before the launch, since loadPreview reads previewWidth and
        // previewHeight.
        viewModel.previewWidth = view.width
        viewModel.previewHeight = view.height
        FlowLauncher.launch(viewModel.viewModelScope, ScenePreviewLoader(viewModel, fragment.hostViewModel.scene))
    }
}
