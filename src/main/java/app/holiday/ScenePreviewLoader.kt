package app.holiday

import app.resultflow.SuspendBlock
import kotlin.coroutines.Continuation

/** Builds the scene's animation for the preview and hands it to the view model's trial state. */
class ScenePreviewLoader(
    private val viewModel: PreviewsViewModel,
    private val scene: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : SuspendBlock {
    override suspend fun run() = viewModel.loadPreview(scene)
}
