/*
 * Animates one sprite-sheet leaf that crosses the screen horizontally, waits a random delay and
 * then crosses again from the same spawn point. setup must run first: it reads the frame count
 * from the file name, builds the scaled sheet and derives speed, sway and spawn position. Each
 * update call then advances the frame and the position, and draw renders the current frame.
 * resetCycle starts each wait, and playSound posts a DelayedAction so the sound plays once per
 * crossing.
 */
package app.particle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.particles.Particle
import java.util.Locale
import java.util.Random

/**
 * direction 0 moves left to right; direction 1 moves right to left with the image mirrored.
 */
class FallingLeaf(
    context: Context?,
    id: Int,
    screenWidth: Int,
    screenHeight: Int,
    leftEdge: Int,
    margin: Int,
    private val direction: Int,
    private val screenBound: Int,
    private val swayPeriod: Int,
    private val spawnRange: Int,
    private val verticalJitter: Float,
    private val speedFactor: Float,
    private val frameSize: Int,
    private val minDelay: Long,
    private val maxDelay: Long,
    val fileDirectory: String
) : Particle(context, screenWidth, screenHeight, leftEdge, margin) {
    /**
     * startX is the spawn x that every finished crossing returns to; endX is the x past which a
     * crossing ends.
     */
    var startX = 0f
    var endX = 0f

    var active = false

    private var speed = 0f
    private var frameHeight = 0
    private var frameWidth = 0
    private var frameIndex = 0
    private var frameCount = 1
    private var frameTick = 0

    var swaying = false
    private var swayingLeft = true
    private var swayTime = 0f
    private var swayStep = 0f
    private var cycleDelay = 0L
    private var cycleStartTime = 0L

    /**
     * Picked once per leaf with even odds; setup turns it into a speed 5% above or below the base.
     */
    private val tilt = if (Random().nextInt(100) < 50) -5 else 5

    val paint = Paint()

    private var spriteSheet: Bitmap? = null
    private val sourceRect = Rect()
    private val destRect = Rect()

    private var ticksPerFrame = 1
    private val baseTicks = 10
    private val enabled = true
    private var firstCycle = true
    private var triggered = false

    /**
     * The destination is one frame wide and the sheet's full height at the current position.
     * Nothing is drawn before setup builds the sheet or after the sheet is recycled.
     */
    override fun draw(canvas: Canvas) {
        paint.alpha = alpha
        destRect.left = posX.toInt()
        destRect.right = posX.toInt() + frameWidth
        destRect.top = posY.toInt()
        destRect.bottom = posY.toInt() + (spriteSheet?.height ?: 0)
        if (spriteSheet != null && !spriteSheet!!.isRecycled) {
            canvas.drawBitmap(spriteSheet!!, sourceRect, destRect, paint)
        }
    }

    override fun setup() {
        if (!enabled) {
            return
        }
        val fileNameLowered = filename.lowercase(Locale.getDefault())
        // sprite sheets carry their frame count after "_sp_" in the file name
        if (fileNameLowered.contains("_sp_")) {
            val endIndex = filename.indexOf(".")
            val startIndex = filename.indexOf("_sp_")
            val s = filename.substring(0, endIndex).substring(startIndex + 4)
            try {
                frameCount = s.toInt()
                frameIndex = Random().nextInt(frameCount)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        if (image != null) {
            if (direction == 1) {
                val matrix = Matrix()
                matrix.postScale(
                    -1f, 1f, image!!.width / 2f,
                    image!!.height.toFloat()
                )
                image = Bitmap.createBitmap(
                    image!!, 0, 0, image!!.width,
                    image!!.height, matrix, true
                )
            }
            // Each frame is scaled to frameSize and the aspect ratio is kept: 8 frames of 64 px on
            // a 1024x128 image give a 512x64 sheet.
            val scaledWidth = frameCount * frameSize
            spriteSheet = Bitmap.createScaledBitmap(
                image!!,
                scaledWidth, (
                        image!!.height.toFloat() * scaledWidth / image!!.width.toFloat()
                        ).toInt(), true
            )
            frameWidth = frameSize
            frameHeight = spriteSheet!!.height
        }
        resetCycle()
        // Pixels moved per update: with screenHeight 1000 and tilt 5, speed is 1000*0.2*105/100 =
        // 210.
        speed = (screenHeight * 0.2 * (tilt + 100) / 100.0).toFloat()
        // swayPeriod 420 and speed 210 give 2 updates per sway half, so screenBound 50 becomes 25
        // px per update. posY drifts 50 px before swayTime reaches 420 and the sway direction
        // flips.
        swayStep = if (swayPeriod > 0) screenBound / (swayPeriod / speed) else 0f
        swaying = screenBound > 0 && swayPeriod > 0
        // With speedFactor 1 and a random 100..109, spd becomes (100 - 1.0..1.09) * 10 / 100,
        // about 9.9, so ticksPerFrame is 9. A result of 0 is raised to 1 so that frames still
        // advance.
        var spd = speedFactor * (Random().nextInt(10) + 100)
        spd = (100f - spd / 100f) * baseTicks / 100f
        ticksPerFrame = spd.toInt()
        if (ticksPerFrame == 0) {
            ticksPerFrame = 1
        }
        if (upper > lower) {
            Random().nextInt(upper - lower)
        }
        val maxX: Int
        maxX = screenWidth - leftEdge
        val maxY = maxX - margin
        posY = if (maxY > 0) margin + Random().nextInt(maxY).toFloat() else 0f
        val jitter: Float
        jitter = verticalJitter
        if (jitter > 0) {
            posY += Random().nextInt((jitter * frameHeight).toInt()).toFloat()
        }
        // The leaf spawns just past the edge it enters from, pushed a random 0..spawnRange-1 px
        // farther out. endX comes from the edge before that push: moving right with frameSize 100
        // and rightBound 1080, endX is -100 + 1080 + 120 = 1100.
        startX = if (direction == 1) rightBound.toFloat() else -frameSize.toFloat()
        val range = spawnRange
        if (direction == 0) {
            posX = startX - Random().nextInt(range).toFloat()
            endX = startX + (rightBound + (frameSize * 1.2).toInt()).toFloat()
        } else {
            posX = startX + Random().nextInt(range).toFloat()
            endX = startX - (rightBound + (frameSize * 1.2).toInt()).toFloat()
        }
        // Keeping the pushed position makes every later crossing restart from the same spawn x.
        startX = posX
    }

    override fun update() {
        if (active) {
            // The frame advances every ticksPerFrame updates and wraps from the last frame back to
            // 0.
            frameTick++
            if (frameTick == ticksPerFrame) {
                frameTick = 0
                if (frameIndex < frameCount - 1) {
                    frameIndex++
                } else {
                    frameIndex = 0
                }
                // The mirrored sheet holds its frames in reverse, so columns are read backwards:
                // with frameCount 8, frameIndex 2 selects column 5.
                val col = if (direction == 1) {
                    frameCount - 1 - frameIndex
                } else {
                    frameIndex
                }
                sourceRect.left = col * frameWidth
                sourceRect.right = sourceRect.left + frameWidth
                sourceRect.top = 0
                sourceRect.bottom = spriteSheet?.height ?: 0
            }
            if (direction == 0) {
                posX += speed
                // The sound is posted once per crossing, when the leaf first reaches the visible
                // area; resetCycle clears triggered again.
                if (posX > -frameSize && !triggered) {
                    triggered = true
                    playSound()
                }
                if (posX > endX) {
                    posX = startX
                    resetCycle()
                }
            } else {
                posX -= speed
                if (posX < rightBound && !triggered) {
                    triggered = true
                    playSound()
                }
                if (posX < endX) {
                    posX = startX
                    resetCycle()
                }
            }
            if (swaying) {
                // swayTime grows by speed on each update, so the vertical drift reverses every
                // swayPeriod / speed updates.
                if (swayTime >= swayPeriod) {
                    swayingLeft = !swayingLeft
                    swayTime = 0f
                }
                if (swayingLeft) {
                    posY -= swayStep
                } else {
                    posY += swayStep
                }
                swayTime += speed
            }
        } else if (System.currentTimeMillis() - cycleStartTime > cycleDelay) {
            // An inactive leaf only checks whether cycleDelay ms have passed since resetCycle;
            // movement starts on the following update.
            active = true
        }
    }

    fun playSound() {
        if (soundPlayer != null && soundEnabled) {
            // Ringer mode starts as silent, so a null context or a failed lookup means no sound
            // plays.
            var ringerMode = AudioManager.RINGER_MODE_SILENT
            if (context != null) {
                try {
                    val am = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    ringerMode = am.ringerMode
                } catch (ignored: Exception) {
                }
            }
            // only play while the ringer mode is normal
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                if (soundName != null && soundName!!.isNotEmpty()) {
                    // DelayedAction code 0 plays the sound on the main thread after soundDelay ms.
                    val delayedAction = DelayedAction(this, 0)
                    Handler(Looper.getMainLooper()).postDelayed(delayedAction, soundDelay)
                }
            }
        }
    }

    fun resetCycle() {
        // Clearing both flags makes update wait out the new delay and lets the next crossing play
        // its sound.
        active = false
        triggered = false
        // Each wait is drawn anew. With minDelay 1000, randomUpTo gets 300. The first cycle skips
        // maxDelay.
        cycleDelay = Particle.randomUpTo((minDelay * 30 / 100).toInt()).toLong()
        if (firstCycle) {
            firstCycle = false
        } else {
            cycleDelay += maxDelay
        }
        cycleStartTime = System.currentTimeMillis()
    }
}
