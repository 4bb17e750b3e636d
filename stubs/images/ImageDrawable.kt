// Stand-in for DivKit's image drawable (not served here): draws its bitmap, or its picture when it has no bitmap.
package images

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Picture
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ImageDrawable : Drawable() {
    var bitmap: Bitmap? = null
    var picture: Picture? = null
    var isDirty = false

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, null) } ?: picture?.let { canvas.drawPicture(it, bounds) }
        isDirty = false
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    @Deprecated("Drawable API")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
