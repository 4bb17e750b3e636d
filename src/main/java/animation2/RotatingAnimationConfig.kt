package animation2

import android.content.Context
import animation.SoundPlayer

/**
 * The settings of a RotatingBitmapAnimation as SceneLoader fills them from a spinning_objects
 * entry: the image names (comma list), the package whose assets hold them, the default frame
 * width, the top offset, the bottom margin and anchor, the speed percent, the direction, the min
 * and max turning speed, the swing limit (maxAlpha), the lateral placement, the rotation type
 * (anchorType) and an optional sound name (extraName). The animation reads the last few under
 * the names below.
 */
class RotatingAnimationConfig(
    val context: Context?,
    val packageName: String,
    val viewWidth: Int,
    val viewHeight: Int,
    val order: Int,
) {
    var imageNames: String = ""
    var imageDirectory: String = ""
    var frameWidth = 0
    var verticalOffset = 0
    var anchorBottom = false
    var alpha = 255f
    var topMargin = 0
    var bottomMargin = 0
    var speedPercent = 0
    var direction = 0
    var minSpeed = 1
    var maxSpeed = 1
    var maxAlpha = 30
    var centered = false
    var fromRight = false
    var extraName = ""
    var anchorType = 0
    var offsetX = 0
    var offsetY = 0
    var scale = 1
    var soundPlayer: SoundPlayer? = null
    var soundDelayMillis = 0

    val rotationDirection: Int get() = direction
    val maxRotation: Int get() = maxAlpha
    val rotationType: Int get() = anchorType
    val soundFilename: String? get() = extraName
    val soundVolume: Float get() = 1f
}
