/*
 * Lists PreviewScene items through ListAdapter, which diffs each submitted list against the
 * previous one and rebinds only the rows that changed. Rows are matched across lists by their
 * scene and are rebound when the items are not equal. Each bind decodes the preview picture, sets
 * the pro mark and wires the tap to the listener with that row's item.
 */
package app.holiday

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.elrilin.live.wallpaper.christmas.R
import preview.PreviewScene

/** The scene list: each row shows the scene's preview picture and, for a pro scene, the pro mark. */
class PreviewsAdapter(
    private val owner: LifecycleOwner,
    private val viewModel: PreviewsViewModel,
    private val listener: SceneClickListener,
) : ListAdapter<PreviewScene, PreviewsAdapter.SceneHolder>(SceneDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SceneHolder(LayoutInflater.from(parent.context).inflate(R.layout.previews_scene_item, parent, false))

    override fun onBindViewHolder(holder: SceneHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources
        // Decodes the raw resource into a new bitmap on every bind, on the calling thread. use
        // closes the stream even if decoding throws.
        holder.image.setImageBitmap(resources.openRawResource(item.previewImage).use { BitmapFactory.decodeStream(it) })
        holder.proMark.isVisible = item.isPro
        // The click listener is set again on each bind, so a recycled row reports its current
        // item, not the one it showed before.
        holder.itemView.setOnClickListener { listener.onItemSelected(item) }
    }

    class SceneHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.previewImage)
        val proMark: View = view.findViewById(R.id.proMark)
    }

    private object SceneDiff : DiffUtil.ItemCallback<PreviewScene>() {
        /**
         * Items with the same scene count as the same row, so a changed pro flag is shown as an
         * update rather than a removal and insertion.
         */
        override fun areItemsTheSame(oldItem: PreviewScene, newItem: PreviewScene) = oldItem.scene == newItem.scene
        override fun areContentsTheSame(oldItem: PreviewScene, newItem: PreviewScene) = oldItem == newItem
    }
}
