/*
 * Holds the settings for one particle effect and draws and updates a list of particles in list
 * order. layers starts null and must be assigned from outside; until then draw() and update() do
 * nothing. createParticle() maps a particle type number to a concrete Particle built from these
 * settings. The init block gives each known particleType a default draw order when the given order
 * is not positive. equals(), hashCode() and toString() cover every constructor value but not the
 * particles, so two animations built from the same settings compare equal and hash alike.
 */
package animation2

import android.content.Context
import android.graphics.Canvas
import animation.SoundPlayer
import app.particle.FallingLeaf
import app.particles.Bubble
import app.particles.Firefly
import app.particles.Leaf
import app.particles.Meteor
import app.particles.Particle
import app.particles.ClusterParticle
import app.particles.ClusterPool
import app.particles.Snowflake
import app.particles.Snowflake2
import app.particles.Sparkle
import app.particles.Twinkle
import java.util.ArrayList
import java.util.Arrays
import java.util.Random

class LwParticleAnimation(val context: Context?,
                          val viewWidth: Int,
                          val viewHeight: Int,
                          val assetsPackageName: String,
                          val averageParticleSpeed: Int,
                          val windDirection: Int,
                          val windSpeed: Int,
                          val topMarginPercent: Int,
                          val topMarginPx: Int,
                          val bottomMarginPercent: Int,
                          val filenames: Array<String>,
                          val minAlpha255: Int,
                          val maxAlpha255: Int,
                          val minParticleSize: Int,
                          val maxParticleSize: Int,
                          val numMeteorites: Int,
                          val numberOfParticles: Int,
                          val minFadeInOutSpeed: Int,
                          val maxFadeInOutSpeed: Int,
                          val horizontalSpread: Int,
                          val verticalSpread: Float,
                          val animationSpeed: Float,
                          val particleType: Int,
                          val startDelayMillis: Long,
                          val endDelayMillis: Long,
                          val soundPlayer: SoundPlayer?,
                          val soundFilename: String?,
                          val soundVolume0To100: Int,
                          val soundStartMillis: Long,
                          val direction: Int,
                          val upDownMotionYDistance: Int,
                          val upDownMotionXDistance: Int,
                          override var order: Int,
                          val fileDirectory: String) : SpriteBase() {
    // Particles are drawn and updated in list order, so later entries are painted over earlier
    // ones.
    var layers: ArrayList<Particle>? = null
    var currentLayerIndex = 0
    var layerMask: ClusterPool? = null

    // the image names under the name SceneItemsLoader reads
    val imageNames get() = filenames

    init {
        // Only a zero or negative order is replaced, e.g. particleType 2 gets 90 and 5 gets 1.
        // Types outside 0..9 keep the order as passed.
        if (order <= 0) {
            when (particleType) {
                0 -> this.order = 60
                1 -> this.order = 60
                2 -> this.order = 90
                3 -> this.order = 60
                4 -> this.order = 60
                5 -> this.order = 1
                6 -> this.order = 5
                7 -> this.order = 40
                8 -> this.order = 50
                9 -> this.order = 60
            }
        }
    }

    override fun draw(canvas: Canvas) {
        // The let on a null list skips drawing, so a new animation draws nothing until layers is
        // set.
        layers?.let { layers ->
            for (layer in layers) {
                layer.draw(canvas)
            }
        }
    }

    override fun setSoundEnabled(soundEnabled: Boolean) {
        // Only particleType 7 uses the sound flag, turning each particle's isActive on or off.
        // layers must already be set then, because the !! throws on null.
        if (particleType == 7) {
            for (layer in layers!!) {
                layer.isActive = soundEnabled
            }
        }
    }

    override fun update() {
        // Each particle advances once per call, in the same order draw() paints them.
        layers?.let { layers ->
            for (layer in layers) {
                layer.update()
            }
        }
    }

    // The particleType parameter shadows the property, so a caller can build a type other than
    // this animation's own. ii is passed unchanged to every constructor, and cache is read only
    // for type 9.
    fun createParticle(cache: ClusterPool?, ii: Int, particleType: Int): Particle {
        return when (particleType) {
            0 -> Sparkle(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            1 -> Snowflake2(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            2 -> Snowflake(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            3 -> Firefly(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            4 -> Bubble(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            5 -> Twinkle(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent, minFadeInOutSpeed, maxFadeInOutSpeed)
            6 -> Meteor(context, ii, viewWidth, viewHeight, startDelayMillis, endDelayMillis)
            7 -> {
                // random size between the minimum and maximum particle size
                var particleSize = minParticleSize
                // nextInt(max - min) returns 0 to max - min - 1, so min 10 and max 20 give sizes
                // 10 to 19. A max below min makes the bound negative and nextInt throws.
                if (minParticleSize != maxParticleSize) {
                    val random = Random()
                    particleSize += random.nextInt(maxParticleSize - minParticleSize)
                } else {
                    // Equal bounds give exactly that size.
                    particleSize = maxParticleSize
                }
                FallingLeaf(context, ii, viewWidth, viewHeight,
                        topMarginPercent, bottomMarginPercent,
                        direction, upDownMotionYDistance, upDownMotionXDistance, horizontalSpread, verticalSpread,
                        animationSpeed, particleSize, startDelayMillis, endDelayMillis, fileDirectory)
            }
            8 -> Leaf(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
            // cache!! throws if no ClusterPool was passed for this type.
            9 -> ClusterParticle(context, cache!!, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent, topMarginPx)
            else -> Firefly(context, ii, viewWidth, viewHeight, topMarginPercent, bottomMarginPercent)
        }
    }

    // Value equality over all constructor values; layers, currentLayerIndex and layerMask are not
    // compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LwParticleAnimation) return false
        if (context != other.context) return false
        if (viewWidth != other.viewWidth) return false
        if (viewHeight != other.viewHeight) return false
        if (assetsPackageName != other.assetsPackageName) return false
        if (averageParticleSpeed != other.averageParticleSpeed) return false
        if (windDirection != other.windDirection) return false
        if (windSpeed != other.windSpeed) return false
        if (topMarginPercent != other.topMarginPercent) return false
        if (topMarginPx != other.topMarginPx) return false
        if (bottomMarginPercent != other.bottomMarginPercent) return false
        // Arrays are compared by content, so two separately built filename arrays with the same
        // names are equal.
        if (!filenames.contentEquals(other.filenames)) return false
        if (minAlpha255 != other.minAlpha255) return false
        if (maxAlpha255 != other.maxAlpha255) return false
        if (minParticleSize != other.minParticleSize) return false
        if (maxParticleSize != other.maxParticleSize) return false
        if (numMeteorites != other.numMeteorites) return false
        if (numberOfParticles != other.numberOfParticles) return false
        if (minFadeInOutSpeed != other.minFadeInOutSpeed) return false
        if (maxFadeInOutSpeed != other.maxFadeInOutSpeed) return false
        if (horizontalSpread != other.horizontalSpread) return false
        if (verticalSpread.compareTo(other.verticalSpread) != 0) return false
        if (animationSpeed.compareTo(other.animationSpeed) != 0) return false
        if (particleType != other.particleType) return false
        if (startDelayMillis != other.startDelayMillis) return false
        if (endDelayMillis != other.endDelayMillis) return false
        // Nullable references compare with ==, which treats two nulls as equal and otherwise calls
        // the object's equals.
        if (soundPlayer != other.soundPlayer) return false
        if (soundFilename != other.soundFilename) return false
        if (soundVolume0To100 != other.soundVolume0To100) return false
        if (soundStartMillis != other.soundStartMillis) return false
        if (direction != other.direction) return false
        if (upDownMotionYDistance != other.upDownMotionYDistance) return false
        if (upDownMotionXDistance != other.upDownMotionXDistance) return false
        // order is a var and is also hashed, so changing it after the instance is stored in a
        // hash-based set or map breaks lookups.
        if (order != other.order) return false
        if (fileDirectory != other.fileDirectory) return false
        return true
    }

    // Folds each value into result with the multiply-by-31 step, letting Int overflow wrap. It
    // uses the values equals compares plus a constant, so equal instances always hash alike.
    override fun hashCode(): Int {
        // A null context contributes 0.
        var result = context?.hashCode() ?: 0
        result = result * 31 + viewWidth
        result = result * 31 + viewHeight
        result = result * 31 + assetsPackageName.hashCode()
        result = result * 31 + averageParticleSpeed
        result = result * 31 + windDirection
        result = result * 31 + windSpeed
        result = result * 31 + topMarginPercent
        result = result * 31 + topMarginPx
        result = result * 31 + bottomMarginPercent
        // Arrays.hashCode hashes by content, matching the contentEquals check in equals.
        result = result * 31 + Arrays.hashCode(filenames)
        result = result * 31 + minAlpha255
        result = result * 31 + maxAlpha255
        result = result * 31 + minParticleSize
        result = result * 31 + maxParticleSize
        result = result * 31 + numMeteorites
        result = result * 31 + numberOfParticles
        result = result * 31 + minFadeInOutSpeed
        result = result * 31 + maxFadeInOutSpeed
        result = result * 31 + horizontalSpread
        result = result * 31 + verticalSpread.hashCode()
        result = result * 31 + animationSpeed.hashCode()
        result = result * 31 + particleType
        // Long values go through hashCode() because they do not fit in an Int.
        result = result * 31 + startDelayMillis.hashCode()
        result = result * 31 + endDelayMillis.hashCode()
        // A null sound player or file name each adds 0.
        result = result * 31 + (soundPlayer?.hashCode() ?: 0)
        result = result * 31 + (soundFilename?.hashCode() ?: 0)
        result = result * 31 + soundVolume0To100
        result = result * 31 + soundStartMillis.hashCode()
        result = result * 31 + direction
        // useUpDownMotion is always false
        result = result * 31 + false.hashCode()
        result = result * 31 + upDownMotionYDistance
        result = result * 31 + upDownMotionXDistance
        result = result * 31 + order
        result = result * 31 + fileDirectory.hashCode()
        return result
    }

    // Prints the filenames contents through Arrays.toString instead of the array's identity
    // string. useUpDownMotion is printed as the same constant that hashCode mixes in.
    override fun toString(): String {
        return "LwParticleAnimation(context=$context, viewWidth=$viewWidth, viewHeight=$viewHeight, " +
                "assetsPackageName=$assetsPackageName, averageParticleSpeed=$averageParticleSpeed, " +
                "windDirection=$windDirection, windSpeed=$windSpeed, topMarginPercent=$topMarginPercent, " +
                "topMarginPx=$topMarginPx, bottomMarginPercent=$bottomMarginPercent, " +
                "filenames=${Arrays.toString(filenames)}, minAlpha255=$minAlpha255, maxAlpha255=$maxAlpha255, " +
                "minParticleSize=$minParticleSize, maxParticleSize=$maxParticleSize, numMeteorites=$numMeteorites, " +
                "numberOfParticles=$numberOfParticles, minFadeInOutSpeed=$minFadeInOutSpeed, " +
                "maxFadeInOutSpeed=$maxFadeInOutSpeed, horizontalSpread=$horizontalSpread, " +
                "verticalSpread=$verticalSpread, animationSpeed=$animationSpeed, particleType=$particleType, " +
                "startDelayMillis=$startDelayMillis, endDelayMillis=$endDelayMillis, soundPlayer=$soundPlayer, " +
                "soundFilename=$soundFilename, soundVolume0To100=$soundVolume0To100, " +
                "soundStartMillis=$soundStartMillis, direction=$direction, useUpDownMotion=false, " +
                "upDownMotionYDistance=$upDownMotionYDistance, upDownMotionXDistance=$upDownMotionXDistance, " +
                "order=$order, fileDirectory=$fileDirectory)"
    }
}
