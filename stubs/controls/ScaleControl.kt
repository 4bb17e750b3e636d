// Stand-in for DivKit's image controls (not served here): an image view taking a scale, and a toggle.
package controls

import android.content.Context
import android.widget.ImageView
import model.ImageScale

class ScaleControl(context: Context) : ImageView(context) {
    fun setScale(scale: ImageScale) {
        scaleType = when (scale) {
            ImageScale.FILL -> ScaleType.CENTER_CROP
            ImageScale.NO_SCALE -> ScaleType.CENTER
            ImageScale.FIT -> ScaleType.FIT_CENTER
        }
    }
}

class ToggleControl(context: Context) : android.widget.CompoundButton(context)
