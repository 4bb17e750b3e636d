package app.holiday

import preview.PreviewScene

/** Told which scene of the list was tapped. */
interface SceneClickListener {
    fun onItemSelected(item: PreviewScene)
}
