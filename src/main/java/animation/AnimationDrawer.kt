/*
 * Draws a background bitmap, scaled to cover the view, and a sorted list of sprites onto a canvas,
 * and starts or stops the scene's sounds. setAnimation rebuilds the sprite list from an
 * AnimationData, rescales the background through loadBitmap and hands the sound entries to the
 * SoundPlayer. Each frame, update steps the sprites and draw paints them. playSounds, also reached
 * through setPaused, tears down the global SoundRegistry and PlaybackState and then replays every
 * entry. drawLock guards the sprite list and the background across these calls, and viewWidth and
 * viewHeight must be set before setAnimation, because loadBitmap scales to them.
 */
package animation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import animation2.SpriteBase
import app.audio.PlaybackState
import app.audio.SoundRegistry
import app.livewallpaper.SceneResources
import comparators.ElementComparator
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ln
import listutil.ArrayAppender
import listutil.ListSorter
import logging.AppLog
import screen.ActivityState
import util.IntEnums
import work.ContextRunnable

/**
 * Holds a background bitmap and sprite list drawn under drawLock. The SoundPlayer plays through
 * the activity when one is given, else through the context; assetsPackageName must not be null.
 */
class AnimationDrawer(
    val context: Context,
    val activity: Activity?,
    assetsPackageName: String?
) {
    /**
     * Read only by loadBitmap, so a size change takes effect on the background only when
     * setAnimation runs again.
     */
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Holds the view-sized background, drawn at 0,0; when it is null, only the sprites are
     * painted.
     */
    var frameBitmap: Bitmap? = null
    val paint = Paint()
    /**
     * Painted in list order, so later entries cover earlier ones; the order comes from the sort at
     * the end of setAnimation.
     */
    val drawables = ArrayList<SpriteBase>()
    /**
     * Reentrant lock taken by draw, update, playSounds and setAnimation, so a frame never sees a
     * list that setAnimation has only half rebuilt.
     */
    val drawLock = ReentrantLock()
    var soundPlayer: SoundPlayer? = null

    init {
        soundPlayer = SoundPlayer(activity ?: context, assetsPackageName!!)
    }

    /**
     * The background goes first, so every sprite paints over it.
     */
    fun draw(canvas: Canvas) {
        try {
            drawLock.lock()
            if (frameBitmap != null) {
                canvas.drawBitmap(
                    frameBitmap!!,
                    0.0f,
                    0.0f,
                    paint
                )
            }
            for (drawItem in drawables) {
                drawItem.draw(canvas)
            }
        } finally {
            drawLock.unlock()
        }
    }

    /**
     * visible: the visibility flag. Sounds restart only when it is true and the activity is active;
     * otherwise they are stopped. Sprite visibility is set in both cases.
     */
    fun playSounds(visible: Boolean) {
        // Sounds restart only for a visible scene whose activity is active; every other case falls
        // through to stop below.
        if (!ActivityState.isInactive(activity) && visible) {
            val player = soundPlayer
            if (player != null) {
                player.stopped = false
                // Releases every pending long sound and drops the registry, so players from an
                // earlier scene cannot keep running alongside the replayed ones.
                SoundRegistry.instance?.apply {
                    pending?.forEach { sound ->
                        sound?.release()
                    }
                    current = null
                    pending?.clear()
                    playlist.clear()
                }
                SoundRegistry.instance = null
                // The sound pools are released and PlaybackState.instance is dropped only when it
                // has a queue; an instance with a null queue is left in place.
                PlaybackState.instance?.apply {
                    queue?.let { soundQueue ->
                        soundQueue.forEach { sound ->
                            sound.soundPool?.apply {
                                release()
                                sound.soundPool = null
                                sound.soundIds?.clear()
                            }
                        }
                        queue = null
                        PlaybackState.instance = null
                    }
                }
                AppLog.logger.log("[ani]", "play sounds")
                AppLog.logger.log(
                    "[ani]",
                    "play " + (if (player.sounds == null) "null" else player.sounds!!.size.toString())
                )
                try {
                    val playerContext = player.context
                    if (playerContext.applicationContext != null) {
                        val registry = SoundRegistry.instance
                        if (registry != null && IntEnums.matches(registry.mode, 4) && registry.pending != null) {
                            Thread(ContextRunnable(playerContext, 1)).start()
                        }
                    }
                    PlaybackState.instance?.queue?.forEach { sound ->
                        sound.soundPool?.autoResume()
                    }
                    // playSound does nothing while stopped is true, so this flag must be clear
                    // before the loop below.
                    player.stopped = false
                    AppLog.logger.log("[ani]", "playSounds")
                    val entries = player.sounds
                    if (entries != null && entries.isNotEmpty()) {
                        // Long entries go to playSound with isLong true and are played through a
                        // SoundRegistry item; the others go to the PendingSound path on a new
                        // thread.
                        for (entry in entries) {
                            if (entry.isLong) {
                                val sound = entry.fileName
                                AppLog.logger.log(
                                    "[ani]",
                                    "isLong, playLongSound() $sound"
                                )
                                // A loop value of -1 means looping, because playSound treats any
                                // nonzero value as loop; 0 plays once.
                                val value = if (entry.isLoop) -1 else 0
                                // maps the 0..100 volume onto a logarithmic gain, full from 99
                                val volume =
                                    (1.0 - ln((100 - entry.volume.coerceAtMost(99)).toDouble()) / ln(100.0)).toFloat()
                                val f = entry.fileDirectory
                                player.playSound(sound, f, volume, value, true)
                            } else {
                                AppLog.logger.log(
                                    "[ani]",
                                    "soundpool play() " + entry.fileName
                                )
                                val sound = entry.fileName
                                AppLog.logger.log(
                                    "[ani]",
                                    "not long, playLongSound() $sound"
                                )
                                val value = if (entry.isLoop) -1 else 0
                                // This gives the same gain as the long branch; only the final
                                // false argument routes the entry to the pool path.
                                val volume =
                                    (1.0 - ln((100 - entry.volume.coerceAtMost(99)).toDouble()) / ln(100.0)).toFloat()
                                val f = entry.fileDirectory
                                player.playSound(sound, f, volume, value, false)
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logger.log("[wsp] error in playLongSound, %s", e.toString())
                }
            }
        } else {
            soundPlayer?.stop("playSounds")
        }
        // Visibility is pushed to every sprite whether the sounds were started or stopped.
        try {
            drawLock.lock()
            for (drawItem in drawables) {
                drawItem.setVisible(visible)
            }
        } finally {
            drawLock.unlock()
        }
    }

    /**
     * This is guarded by both the object monitor and drawLock; the list is cleared and then
     * refilled group by group, skipping null groups and null elements.
     */
    @Synchronized
    fun setAnimation(animation: AnimationData) {
        try {
            drawLock.lock()
            drawables.clear()
            // Rescaled while the lock is held, so draw cannot pair the new sprites with the old
            // background.
            loadBitmap(animation)
            if (animation.mainAnimation != null) {
                drawables.add(animation.mainAnimation!!)
            }
            if (animation.secondaryAnimation != null) {
                drawables.add(animation.secondaryAnimation!!)
            }
            if (animation.bitmapSprites != null) {
                ArrayAppender.appendAll(drawables, animation.bitmapSprites!!)
            }
            if (animation.extraLayer != null) {
                drawables.add(animation.extraLayer!!)
            }
            if (animation.particleEmitters != null) {
                for (pe in animation.particleEmitters!!) {
                    if (pe != null) {
                        drawables.add(pe)
                    }
                }
            }
            if (animation.flashingAnimations != null) {
                for (flashingBitmapAnimation in animation.flashingAnimations!!) {
                    if (flashingBitmapAnimation != null) {
                        drawables.add(flashingBitmapAnimation)
                    }
                }
            }
            if (animation.lwParticleAnimations != null) {
                for (lwParticleAnimation in animation.lwParticleAnimations!!) {
                    if (lwParticleAnimation != null) {
                        drawables.add(lwParticleAnimation)
                    }
                }
            }
            if (animation.lwParticleAnimations2 != null) {
                for (lwParticleAnimation in animation.lwParticleAnimations2!!) {
                    if (lwParticleAnimation != null) {
                        drawables.add(lwParticleAnimation)
                    }
                }
            }
            if (animation.lwParticleAnimations3 != null) {
                for (lwParticleAnimation in animation.lwParticleAnimations3!!) {
                    if (lwParticleAnimation != null) {
                        drawables.add(lwParticleAnimation)
                    }
                }
            }
            if (animation.wallParticleAnimations != null) {
                for (wallParticleAnimation in animation.wallParticleAnimations!!) {
                    if (wallParticleAnimation != null) {
                        drawables.add(wallParticleAnimation)
                    }
                }
            }
            if (animation.wallParticleAnimations2 != null) {
                for (wallParticleAnimation2 in animation.wallParticleAnimations2!!) {
                    if (wallParticleAnimation2 != null) {
                        drawables.add(wallParticleAnimation2)
                    }
                }
            }
            if (animation.snowHeapAnimations != null) {
                for (snowHeapAnimation in animation.snowHeapAnimations!!) {
                    if (snowHeapAnimation != null) {
                        drawables.add(snowHeapAnimation)
                    }
                }
            }
            if (animation.rotatingAnimations != null) {
                for (rotatingBitmapAnimation in animation.rotatingAnimations!!) {
                    if (rotatingBitmapAnimation != null) {
                        drawables.add(rotatingBitmapAnimation)
                    }
                }
            }
            if (animation.scaleAnimations != null) {
                for (scaleBitmapAnimation in animation.scaleAnimations!!) {
                    if (scaleBitmapAnimation != null) {
                        drawables.add(scaleBitmapAnimation)
                    }
                }
            }
            if (animation.translateAnimations != null) {
                for (translateBitmapAnimation in animation.translateAnimations!!) {
                    if (translateBitmapAnimation != null) {
                        drawables.add(translateBitmapAnimation)
                    }
                }
            }
            // The final paint order comes from this sort, not from the order in which the groups
            // were added above.
            ListSorter.sortWith(drawables, ElementComparator(9))
            // The old sounds are paused before their entries are replaced; the new entries start
            // only at the next playSounds(true).
            soundPlayer?.stop("engine.setAnimation")
            if (animation.sounds != null) {
                // When animation.sounds is null, the previous entries stay in place and are
                // replayed later.
                soundPlayer?.sounds = animation.sounds!!.filterNotNull().toTypedArray()
            }
        } finally {
            drawLock.unlock()
        }
    }

    /**
     * With no background file name, the current frameBitmap is scaled again as it is. When
     * frameBitmap is null, it stays null.
     */
    fun loadBitmap(animation: AnimationData) {
        try {
            if (animation.backgroundFile != "") {
                frameBitmap = BitmapDrawable(
                    context.resources,
                    SceneResources.assetBitmap(
                        context,
                        animation.backgroundSource,
                        animation.backgroundPath + animation.backgroundFile
                    )
                ).bitmap
            }
            var bitmap: Bitmap? = null
            if (frameBitmap != null) {
                val bitmap2 = frameBitmap
                val width = bitmap2!!.width
                val height = bitmap2.height
                // The image is scaled by the larger of these two ratios, so it covers the view, and
                // centred. Each offset is half the space left over: with a factor of 2, a
                // 500-pixel-wide image in a 1080 target starts at (1080 - 1000) / 2 = 40.
                val scaleX = viewWidth.toFloat() / width.toFloat()
                val scaleY: Float = viewHeight.toFloat() / height.toFloat()
                // Example: a 500x1000 image in a 1080x1920 view gives scaleX 2.16 and scaleY 1.92,
                // so 2.16 is used. The image then becomes 1080x2160, with top = (1920 - 2160) / 2
                // = -120, and it overflows equally above and below.
                val scale = scaleX.coerceAtLeast(scaleY)
                val scaledWidth = width * scale
                val scaledHeight = height * scale
                val left = (viewWidth - scaledWidth) / 2.0f
                val top = (viewHeight - scaledHeight) / 2.0f
                val rectF = RectF(left, top, scaledWidth + left, scaledHeight + top)
                // The new bitmap is viewWidth wide and viewHeight tall, the same axes as the rect.
                // A zero size makes createBitmap throw, and the catch then leaves the unscaled
                // decoded bitmap in frameBitmap.
                bitmap = Bitmap.createBitmap(
                    viewWidth,
                    viewHeight,
                    bitmap2.config!!
                )
                val canvas = Canvas(bitmap!!)
                // A null source rect draws the whole image into rectF; any part outside the new
                // bitmap is cut off.
                canvas.drawBitmap(bitmap2, null, rectF, null)
            }
            // Reached only when nothing above threw, so a failure keeps whatever frameBitmap held
            // at that point.
            frameBitmap = bitmap

        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    // The names the preview's starter gives the two calls
    fun setAnimationData(animation: AnimationData) = setAnimation(animation)

    /**
     * Paused maps to playSounds(false), which stops the sounds and hides the sprites; unpausing
     * replays every entry from the start of playSounds.
     */
    fun setPaused(paused: Boolean) = playSounds(!paused)

    /**
     * Steps each sprite under the lock, kept apart from draw so that the caller decides when each
     * happens.
     */
    fun update() {
        try {
            drawLock.lock()
            for (drawItem in drawables) {
                drawItem.update()
            }
        } finally {
            drawLock.unlock()
        }
    }

}
