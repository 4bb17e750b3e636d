package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.livewallpaper.SceneResources

/**
 * A still scene object (a tree, a lamp, a bench, the sun, ...): one asset image scaled to the
 * given width, drawn with its left edge at x and its bottom edge y above the view's bottom (or its
 * top edge at y when fromBottom is false).
 */
class SceneObjectAnimation(
    context: Context?,
    packageName: String?,
    directory: String,
    val assetName: String?,
    x: Int,
    y: Int,
    fromBottom: Boolean,
    width: Int,
    viewHeight: Int,
    override val order: Int,
) : SpriteBase() {
    val imageName: String get() = assetName ?: ""
    private val paint = Paint()
    private var bitmap: Bitmap? = null
    private val left = x.toFloat()
    private var top = 0f

    init {
        if (context != null && assetName != null) {
            val image = SceneResources.assetBitmap(context, packageName, directory + assetName)
            val height = (image.height.toFloat() * width / image.width).toInt()
            bitmap = if (width > 0 && height > 0) Bitmap.createScaledBitmap(image, width, height, true) else image
            top = (if (fromBottom) viewHeight - y - bitmap!!.height else y).toFloat()
        }
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, left, top, paint) }
    }
}
