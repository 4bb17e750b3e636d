// Stand-in for obfuscated AndroidX core-ktx Drawable.toBitmap$default (not served under this name): n draws the drawable into a bitmap of the given size.
package tj

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

object h0_2 {
    @JvmStatic
    fun n(drawable: Drawable, width: Int, height: Int, mask: Int): Bitmap = drawable.toBitmap(width, height)
}
