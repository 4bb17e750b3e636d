package animation2

import android.content.Context
import animation.SoundPlayer

/**
 * The settings of an AnimatedSprite: screen size, frame size and margins, placement, the sound
 * names (soundNames, comma list) with their volume (soundVolume) and delay, the motion and its speed
 * range, the image names (assetPrefix), the package of the assets (assetFolder), the draw layer
 * and the image directory (assetSuffix).
 */
class SpriteBuilder(val context: Context?, val screenWidth: Int, val screenHeight: Int) {
    var baseSize = 0
    var margin = 0
    var padding = 0
    var maxSize = 0
    var centered = false
    var alignRight = false
    var bottomAligned = false
    var soundNames: String? = null
    var sizeMax = 0f
    var soundVolume = 0f
    var soundDelay = 0
    var soundPlayer: SoundPlayer? = null
    var offsetTop = 0
    var offsetBottom = 0
    var opacity = 255
    var motionType = 0
    var speedMin = 1f
    var speedMax = 1f
    var assetPrefix: String? = null
    var assetFolder: String? = null
    var layer = 0
    var assetSuffix = ""
}
