package animation2

import android.content.Context
import animation.SoundPlayer

/**
 * The settings of a RotatingBitmapAnimation as SceneLoader fills them from a spinning_objects
 * entry, read by the animation under its own names: the image names (comma list), the package
 * whose assets hold them, the default frame width, the top offset, the bottom margin and anchor,
 * the speed percent, the direction, the min and max turning speed, the swing limit, the
 * lateral placement and an optional sound name.
 */
class RotatingAnimationConfig(
    val context: Context?,
    val fileDirectory: String,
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

    val assetsPackageName: String get() = imageNames
    val windDirection: Int get() = frameWidth
    val windSpeed: Int get() = verticalOffset
    val soundEnabledFlag: Boolean get() = anchorBottom
    val topMarginPercent: Int get() = bottomMargin
    val topMarginPx: Int get() = speedPercent
    val rotationDirection: Int get() = direction
    val minAlphaValue: Int get() = minSpeed
    val maxAlphaValue: Int get() = maxSpeed
    val maxRotation: Int get() = maxAlpha
    val mirrored: Boolean get() = centered
    val numberOfFrames: Int get() = offsetX
    val rotationType: Int get() = anchorType
    val soundFilename: String? get() = extraName
    val animationSpeed: Float get() = 1f
}
