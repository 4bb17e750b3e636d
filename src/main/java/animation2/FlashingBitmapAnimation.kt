/*
 * Shows a randomly picked full-width image over a white full-view overlay as a periodic flash. The
 * constructor loads and scales the image and paints the overlay, then reset() picks the wait and
 * the number of flashes. update() waits out flashIntervalMillis, then steps alpha down and up by
 * alphaStep, counting each dip to 50 or below, and calls reset() once that count reaches
 * flashRepeatCount. draw() renders only while flashing, using the alpha that update() last set.
 * When a flash starts and sound is allowed, a sound runnable is posted to the main thread with a
 * delay.
 */
package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import animation.SoundPlayer
import app.livewallpaper.SceneResources
import java.util.Random

class FlashingBitmapAnimation constructor(private val context: Context?,
                                          viewWidth: Int,
                                          viewHeight: Int,
                                          private val filenames: Array<String>,
                                          private val imageDirectory: String?,
                                          packageName: String?,
                                          private val minIntervalSec: Int,
                                          private val randomIntervalSec: Int,
                                          private val soundFilename: String?) : SpriteBase() {

    private var soundEnabled = false
    private var lastFlashTimeMillis: Long = 0
    private var flashing = false
    private var fadingIn = false
    private var flashCount = 0
    private var alpha = 0
    private var fadeEnabled = true

    /**
     * Number of alpha dips in one flash, 1 or 2, chosen again by every reset().
     */
    private var flashRepeatCount = 1
    /**
     * Wait before the next flash starts, measured from lastFlashTimeMillis.
     */
    private var flashIntervalMillis: Long = 0
    private val alphaStep = 25
    val soundPlayer: SoundPlayer? = null
    private val bitmapPaint: Paint
    private val overlayPaint: Paint
    private var scaledBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null

    override var order: Int = 70

    // the image names under the name SceneItemsLoader reads
    val imageNames get() = filenames

    init {
        bitmapPaint = Paint()
        overlayPaint = Paint()
        overlayPaint.alpha = 0
        // reset() runs first so the interval and the start time are set. It calls
        // Random.nextInt(randomIntervalSec), which throws for a bound of zero or less, and this
        // call is outside the try below.
        reset()

        // load image
        try {
            val rand = Random()
            // An empty filenames array makes nextInt(0) throw. The catch logs it and both bitmaps
            // stay null, so draw() draws nothing.
            val randomIndex = rand.nextInt(filenames.size)
            if (viewWidth != 0 && viewHeight != 0) {
                val bitmap: Bitmap = SceneResources.assetBitmap(context,
                        packageName,
                        (imageDirectory + filenames[randomIndex]))
                // resize it
                val nh = (bitmap.height.toFloat() * viewWidth / bitmap.width.toFloat()).toInt()
                if (viewWidth != 0 && nh != 0) {
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, viewWidth, nh, true)
                }

                // create overlay bitmap
                overlayBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                if (overlayBitmap != null) {
                    val overlayCanvas = Canvas(overlayBitmap!!)
                    // This local paint shadows the field, so the field keeps alpha 0 and only this
                    // white paint fills the overlay.
                    val overlayPaint = Paint()
                    overlayPaint.color = Color.WHITE
                    overlayCanvas.drawRect(0f,
                            0f,
                            overlayBitmap!!.width.toFloat(),
                            overlayBitmap!!.height.toFloat(),
                            overlayPaint)
                }
            }
        } catch (ioe: Exception) {
            ioe.printStackTrace()
        }
        // Starting at full alpha makes the first flash begin fully visible and fade down from
        // there.
        alpha = 255
        fadeEnabled = true
        flashRepeatCount = 1
    }

    override fun draw(canvas: Canvas) {
        // check if have images
        if (overlayBitmap == null || scaledBitmap == null)
            return
        if (flashing) {
            bitmapPaint.alpha = alpha
            // One alpha drives both overlay and image, so the white layer and the picture fade
            // together, with the image drawn on top.
            if (fadeEnabled && alpha >= 0 && alpha < 256) {
                overlayPaint.alpha = alpha
                canvas.drawBitmap(overlayBitmap!!, 0f, 0f, overlayPaint)
            }

            canvas.drawBitmap(scaledBitmap!!, 0f, 0f, bitmapPaint)
        }
    }

    override fun setSoundEnabled(p_soundEnabled: Boolean) {
        soundEnabled = p_soundEnabled
    }

    override fun update() {
        if (flashing) {
            // fade in
            if (alpha <= 50) {
                fadingIn = true
                flashCount++
            } else if (alpha >= 255) {
                fadingIn = false
            }
            if (fadingIn) {
                alpha += alphaStep
            } else {
                alpha -= alphaStep
            }
            // With flashRepeatCount 1 the flash ends right after the first dip. alpha is not
            // restored, so the next flash starts at 55 and rises before it fades.
            if (flashCount >= flashRepeatCount) {
                reset()
                flashing = false
            }
        } else {
            val now = System.currentTimeMillis()
            // The interval counts from the last reset(), so the gap runs from the end of one flash
            // to the start of the next.
            if (now - lastFlashTimeMillis > flashIntervalMillis) {
                flashing = true

                // play sound only in normal ringer mode
                var canPlaySound = false
                // Any exception while reading the ringer mode leaves canPlaySound false, so the
                // flash runs silently.
                try {
                    if (context != null) {
                        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        val ringerMode = audio.ringerMode
                        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                            canPlaySound = true
                        }
                    }
                } catch (ex: Exception) {
                }
                if (canPlaySound) {
                    if (soundPlayer != null && soundEnabled) {
                        val sound = soundFilename
                        if (sound != null) {
                            // The sound is posted to the main looper with a 500 ms delay, not
                            // played on this thread.
                            val r = FlashSoundRunnable(14, this, sound)
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed(r, 500)
                        }
                    }
                }
            }
        }
    }

    fun reset() {
        flashing = false
        flashCount = 0
        // nextInt() without a bound spans the whole Int range, so about half of the draws fall
        // below 50 and give one dip, and the rest give two.
        flashRepeatCount = if (Random().nextInt() < 50) 1 else 2
        val r = Random()
        // Example: minIntervalSec 5 and randomIntervalSec 10 give nextInt values 0..9, so the wait
        // is 5000 to 14000 ms.
        flashIntervalMillis = ((r.nextInt(randomIntervalSec) + minIntervalSec) * 1000).toLong()
        lastFlashTimeMillis = System.currentTimeMillis()
    }

}
