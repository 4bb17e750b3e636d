/*
 * Draws one bitmap through a Matrix that moves the rotation pivot to the bitmap's center, or to
 * its top center for rotationType 1. It then turns the bitmap by rotationDegrees and places that
 * pivot at posX, posY. update() advances a frame counter that picks a source strip via
 * setFrameBounds(). Once the time passes nextRotateTimeMillis, update() also changes
 * rotationDegrees by rotationStep. In full-turn mode it triggers one sound per turn through
 * playSoundIfNotSilent(), which checks the ringer mode and posts a SwitchRunnable to the main
 * thread after soundDelayMillis.
 */
package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.engine.SwitchRunnable
import animation.SoundPlayer
import kotlin.math.abs

/**
 * Sprite that draws one bitmap rotated either by full turns or by swinging between -maxRotation
 * and +maxRotation. Every setting is copied from the Builder once, and only frameWidth can
 * change afterwards. bitmap and paint are lateinit, so they must be assigned before draw or
 * update, or access throws UninitializedPropertyAccessException.
 */
class RotatingBitmapAnimation(builder: RotatingAnimationConfig) : SpriteBase() {
    val context: Context?
    val viewWidth: Int
    val viewHeight: Int
    var frameWidth: Int
    val verticalOffset: Int
    val offsetX: Int
    val centered: Boolean
    @JvmField val soundFilename: String?
    @JvmField val soundVolume: Float
    val soundDelayMillis: Int
    val rotationType: Int
    val maxRotation: Int
    @JvmField val soundPlayer: SoundPlayer?
    val anchorBottom: Boolean
    val bottomMargin: Int
    val speedPercent: Int
    val alpha: Float
    val rotationDirection: Int
    val minSpeed: Int
    val maxSpeed: Int
    val imageNames: String
    val packageName: String
    override val order: Int
    /**
     * Width of one frame strip; setFrameBounds() and the destination rectangle use it instead of
     * the full bitmap width.
     */
    var bitmapWidth = 0
    @JvmField val imageDirectory: String

    // fields for animation
    lateinit var bitmap: Bitmap
    var currentFrame = 0
    var frameTick = 0
    val frameSourceRect = Rect()
    val frameDestRect = Rect()
    /**
     * Number of update() calls between frame changes; at 60 each frame lasts 60 calls.
     */
    var framesPerUpdate = 60
    var frameCount = 1

    lateinit var paint: Paint
    val matrix = Matrix()
    var rotationDegrees = 0f
    var posX = 0f // horizontal position
    var posY = 0f // vertical position
    /**
     * Added or subtracted on each update() that passes the time check; while it stays 0 the angle
     * never changes.
     */
    var rotationStep = 0f // amount to rotate on each update
    /**
     * At 0, rotation runs from the first update(); each completed full turn sets it to that
     * moment's time.
     */
    var nextRotateTimeMillis = 0L
    var imageFilenames: Array<String> = arrayOf()
    /**
     * Set when a turn's sound is triggered and cleared when the angle wraps, which limits the
     * sound to once per turn.
     */
    var soundPlayed = false
    /**
     * In rotationType 1, true means the angle is decreasing.
     */
    var rotatingForward = true
    private var soundEnabled = false

    init {
        context = builder.context
        viewWidth = builder.viewWidth
        viewHeight = builder.viewHeight
        frameWidth = builder.frameWidth
        verticalOffset = builder.verticalOffset
        offsetX = builder.offsetX
        centered = builder.centered
        soundFilename = builder.soundFilename
        soundVolume = builder.soundVolume
        soundDelayMillis = builder.soundDelayMillis
        rotationType = builder.rotationType
        maxRotation = builder.maxRotation
        soundPlayer = builder.soundPlayer
        anchorBottom = builder.anchorBottom
        bottomMargin = builder.bottomMargin
        speedPercent = builder.speedPercent
        alpha = builder.alpha
        rotationDirection = builder.rotationDirection
        minSpeed = builder.minSpeed
        maxSpeed = builder.maxSpeed
        imageNames = builder.imageNames
        packageName = builder.packageName
        order = builder.order
        imageDirectory = builder.imageDirectory
    }

    override fun draw(canvas: Canvas) {
        // The Float alpha is truncated, e.g. 127.9 becomes 127.
        paint.alpha = alpha.toInt()
        frameDestRect.left = posX.toInt()
        frameDestRect.right =
            (posX + bitmapWidth.toFloat()).toInt()
        frameDestRect.top = posY.toInt()
        frameDestRect.bottom =
            (posY + bitmap.height.toFloat()).toInt()
        // A recycled bitmap is skipped, because Canvas throws when asked to draw one.
        if (!bitmap.isRecycled) {
            if (rotationType == 1) {
                matrix.reset()
                // Shifting only by half the width keeps the top edge on the pivot, so the image
                // swings from its top center like a pendulum.
                matrix.postTranslate(
                    (-bitmap.width) / 2f,
                    0.toFloat()
                )
                matrix.postRotate(rotationDegrees)
                matrix.postTranslate(posX, posY)
                canvas.drawBitmap(bitmap, matrix, null)
            } else {
                matrix.reset()
                // Centering before rotating makes the bitmap spin in place around its middle.
                matrix.postTranslate(
                    (-bitmap.width) / 2f,
                    (-bitmap.height) / 2f
                )
                matrix.postRotate(rotationDegrees)
                // The post-calls apply in order: shift, rotate about the origin, then move to
                // posX, posY. Any other order rotates around a different point.
                matrix.postTranslate(posX, posY)
                canvas.drawBitmap(bitmap, matrix, null)
            }
        }
    }

    override fun setSoundEnabled(soundEnabled: Boolean) {
        this.soundEnabled = soundEnabled
    }

    override fun update() {
        // animate image
        frameTick++
        if (frameTick == framesPerUpdate) {
            frameTick = 0
            if (currentFrame < frameCount - 1) {
                currentFrame++
            } else {
                currentFrame = 0
            }
            setFrameBounds(currentFrame, bitmapWidth, bitmap.height)
        }
        val now = System.currentTimeMillis()
        // The comparison is strict, so after a wrap sets the time to now, rotation resumes once
        // the clock moves on by at least 1 ms.
        if (now > nextRotateTimeMillis) {
            if (rotationType == 1) {
                // rotateType: 0-Full   1-Partial
                if (rotatingForward) {
                    rotationDegrees -= rotationStep
                } else {
                    rotationDegrees += rotationStep
                }
                // Trace with maxRotation 30 and step 4 from 0: -4, -8 ... -28, -32. The limit is
                // reached, so the direction flips and the angle is clamped to -30, then it climbs
                // toward +30.
                if (abs(rotationDegrees) >= maxRotation.toFloat()) {
                    rotatingForward = !rotatingForward
                    if (rotationDegrees < 0) {
                        rotationDegrees = -maxRotation.toFloat()
                    } else {
                        rotationDegrees = maxRotation.toFloat()
                    }
                }
            } else if (rotationDirection == 0) {
                rotationDegrees += rotationStep
                if (!soundPlayed && soundEnabled) {
                    soundPlayed = true
                    if (soundPlayer != null && soundEnabled) {
                        playSoundIfNotSilent()
                    }
                }
                // Example with step 10: 350 becomes 360, which wraps to 0 and re-arms the sound
                // for the next turn.
                if (rotationDegrees > 359f) {
                    soundPlayed = false
                    rotationDegrees = 0f
                    nextRotateTimeMillis = now
                }
            } else {
                rotationDegrees -= rotationStep
                if (!soundPlayed && soundPlayer != null && soundEnabled) {
                    soundPlayed = true
                    playSoundIfNotSilent()
                }
                // Reverse turns wrap from below 0 back to 359; starting at 0, the first step
                // already wraps.
                if (rotationDegrees < 0) {
                    soundPlayed = false
                    rotationDegrees = 359f
                    nextRotateTimeMillis = now
                }
            }
        }
    }

    /**
     * Computes the source rectangle of one frame in a horizontal strip of frames, each w wide and
     * h tall.
     */
    fun setFrameBounds(
        currentFrame: Int,
        w: Int,
        h: Int
    ) {
        var currentFrame = currentFrame

        // reverse frame
        if (rotationDirection == 1) {
            // Reverses playback for direction 1: with 4 frames, frame 1 maps to 2, so the strip
            // plays backwards.
            currentFrame = frameCount - 1 - currentFrame
        }
        // Example: w 100 and frame 2 give left 200 and right 300.
        val left = currentFrame * w
        val right = left + w
        val top = 0
        val bottom = h
        frameSourceRect.left = left
        frameSourceRect.right = right
        frameSourceRect.top = top
        frameSourceRect.bottom = bottom
    }

    fun playSoundIfNotSilent() {
        var canPlaySound = false
        // Any failure while reading the ringer mode leaves canPlaySound false, so nothing is
        // posted.
        try {
            if (context != null) {
                val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val ringerMode = audio.ringerMode
                // play sound only in normal ringer mode
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    canPlaySound = true
                }
            }
        } catch (ex: java.lang.Exception) {
        }
        if (canPlaySound) {
            val r = SwitchRunnable(this, 20)
            val handler = Handler(Looper.getMainLooper())
            // The runnable runs on the main looper after soundDelayMillis; this call returns at
            // once without waiting.
            handler.postDelayed(r, soundDelayMillis.toLong())
        }
    }
}
