/*
 * Moves one image sprite across or along the screen, drawing one frame of a horizontal strip per
 * call. reset picks a random file from filenames, derives the frame size and frame count from its
 * name, scales the bitmap and sets the start and end positions. update advances the frame every
 * framesPerCycle calls and moves the sprite by speed according to motionType. When a pass ends,
 * update waits delayMillis and calls reset again. filenames must be set before reset, and reset
 * must run before update or draw, because bitmap is assigned only there; paint must also be
 * assigned before draw.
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
import app.livewallpaper.SceneResources
import java.util.Random

/*
 * basic animated sprite
 */
class AnimatedSprite(builder: SpriteBuilder) : SpriteBase() {
	var posX = 0f
	var posY = 0f
	val context: Context? = builder.context
	val screenWidth = builder.screenWidth
	val screenHeight = builder.screenHeight
	val metrics = context!!.resources.displayMetrics
	var baseSize = builder.baseSize
	val margin = builder.margin
	val padding = builder.padding
	val maxSize = builder.maxSize
	val centered = builder.centered
	val alignRight = builder.alignRight
	@JvmField
	val soundNames = builder.soundNames
	val sizeMax = builder.sizeMax
	@JvmField
	val soundVolume = builder.soundVolume
	val soundDelay = builder.soundDelay
	@JvmField
	val soundPlayer = builder.soundPlayer
	val bottomAligned = builder.bottomAligned
	val offsetTop = builder.offsetTop
	val offsetBottom = builder.offsetBottom
	val opacity = builder.opacity
	val motionType = builder.motionType
	val speedMin = builder.speedMin
	val speedMax = builder.speedMax
	val assetPrefix = builder.assetPrefix
	val assetFolder = builder.assetFolder
	// the image names under the name SceneItemsLoader reads
	val imageName get() = assetPrefix ?: ""
	@JvmField
	val layer = builder.layer
	@JvmField
	val assetSuffix = builder.assetSuffix
	var frameCounter = 0
	var frameIndex = 0
	lateinit var filenames: Array<String>

	var frameSize = 0
	var frameWidth = 0
	@JvmField
	var visible = false

	lateinit var bitmap: Bitmap
	var frameCount = 1
	var framesPerCycle = 60
	var maxFrameCount = 10
	var firstX = true
	var firstY = true
	/**
	 * Makes the sound fire at most once per pass: it is set when the sprite comes into view and
	 * cleared when the pass restarts.
	 */
	var reachedEdge = false
	var nextTimeMillis: Long = 0
	val srcRect = Rect()
	val dstRect = Rect()
	lateinit var paint: Paint
	var speed = 0f
	var startPos = 0
	var endPos = 0
	var startY = 0
	var endY = 0
	var delayMillis = 0

	// layer
	override fun getLayer(): Int {
		return layer
	}

	override fun setVisible(value: Boolean) {
		visible = value
	}

	// update
	override fun update() {
		frameCounter++
		if (frameCounter == framesPerCycle) { // update frame
			frameCounter = 0
			if (frameIndex < frameCount - 1) frameIndex++ else frameIndex = 0
			updateSourceRect(frameIndex, frameWidth, bitmap.height)
		}
		// update animation
		val now = System.currentTimeMillis()
		if (now > nextTimeMillis) {
			val sound = soundPlayer
			when (motionType) {
				// Type 0 moves right, 1 left, 2 up and 3 down. Each pass ends once the position
				// passes endPos or endY; the sprite then waits delayMillis and resets with a new
				// random file.
				0 -> {
					posX += speed
					if (posX > -baseSize && !reachedEdge && visible) {
						reachedEdge = true
						if (sound != null) scheduleSound()
					}
					if (posX > endPos) {
						reachedEdge = false
						posX = startPos.toFloat()
						nextTimeMillis = now + delayMillis
						reset()
					}
				}

				1 -> {
					posX -= speed
					if (posX < screenWidth.toFloat() && !reachedEdge) {
						if (sound != null) {
							if (visible) {
								reachedEdge = true
								scheduleSound()
							}
						}
					}
					if (posX < endPos) {
						reachedEdge = false
						posX = startPos.toFloat()
						nextTimeMillis = now + delayMillis
						reset()
					}
				}

				2 -> {
					posY -= speed
					if (posY < metrics.heightPixels + bitmap.height && !reachedEdge && visible) {
						reachedEdge = true
						if (sound != null) scheduleSound()
					}
					if (posY < endY) {
						reachedEdge = false
						posY = startY.toFloat()
						nextTimeMillis = now + delayMillis
						reset()
					}
				}

				3 -> {
					posY += speed
					if (posY > -bitmap.height && !reachedEdge && visible) {
						reachedEdge = true
						if (sound != null) scheduleSound()
					}
					if (posY > endY) {
						reachedEdge = false
						posY = startY.toFloat()
						nextTimeMillis = now + delayMillis
						reset()
					}
				}
			}
		}
	}

	// draw object
	override fun draw(canvas: Canvas) {
		paint.alpha = opacity.toInt()
		dstRect.left = posX.toInt()
		dstRect.right = (posX + frameWidth).toInt()
		dstRect.top = posY.toInt()
		dstRect.bottom = (posY + bitmap.height).toInt()
		// Drawing is skipped for a recycled bitmap, which Canvas would reject.
		if (!bitmap.isRecycled) canvas.drawBitmap(bitmap, srcRect, dstRect, paint)
	}

	// source rect of the given frame
	fun updateSourceRect(index: Int, width: Int, height: Int) {
		var index = index
		val animType = motionType
		if (animType == 1) {
			// Leftward sprites are mirrored in reset, so their frames are read from the end: with
			// frameCount 4, index 0 maps to strip frame 3.
			index = frameCount - 1 - index // reverse animation
		}
		val left = index * width
		srcRect.left = left
		srcRect.right = left + width
		srcRect.top = 0
		srcRect.bottom = height
	}

	// plays the sound after a delay when the ringer mode is normal
	fun scheduleSound() {
		var isSilent = true
		if (context != null) {
			try {
				val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
				// Vibrate and silent modes, or any exception while reading the mode, all count as
				// silent.
				isSilent = (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL)
			} catch (ex: Exception) {
				isSilent = true
			}
		}
		if (isSilent) return
		// The runnable gets this sprite and the code 19 and is posted on the main looper,
		// soundDelay milliseconds later.
		val soundRunnable = SwitchRunnable(this, 19)
		val handler = Handler(Looper.getMainLooper())
		handler.postDelayed(soundRunnable, soundDelay.toLong())
	}

	// picks a random file and resets the sprite
	fun reset() {
		val index = Random().nextInt(filenames.size)
		val itemName = filenames[index].trim { it <= ' ' }
		frameSize = baseSize
		// A base name ending in w carries its own width. For bird_sp_4_120w.png the suffix is
		// _120w, frameSize comes from the dimension _120sdp, and the file loaded is bird_sp_4.png.
		val isRetina = itemName.lowercase().split(".")[0].endsWith("w") // file name carries its own size
		val fld = assetFolder
		var widthSuffix = ""
		if (isRetina) {
			val sz = itemName.split("_")
			val sizeBmp = sz[sz.size - 1].split(".")[0].replace("w", "")
			widthSuffix = "_" + sizeBmp + "w"
			frameSize = SceneResources.dimension(context, fld, "_" + sizeBmp + "sdp")
		}
		// A centered sprite starts mid-screen only on its first reset. With screen width 1080 and
		// frameSize 200, that start is 440; later passes use the start for their type.
		val type = motionType
		val size = screenWidth
		val padding = padding
		if (centered && firstX) {
			firstX = false
			startPos = (size - frameSize) / 2
		} else {
			if (type == 0) startPos =
				0 - frameSize - padding else if (type == 1) startPos =
				size + padding else {
				if (!alignRight && !centered) startPos =
					padding else if (alignRight && !centered) startPos =
					size - frameSize - padding
			}
		}
		posX = startPos.toFloat()
		// check how it should end
		if (type == 0) {
			// For types 0 and 1, startPos is overwritten after posX is set, so later passes start
			// off-screen even when the first was centered. Type 0 with frameSize 200 and padding
			// 10 runs from -210 to the screen width.
			startPos = 0 - frameSize - padding
			endPos = size
		} else if (type == 1) {
			startPos = size + padding
			endPos = -frameSize - padding
		}
		// check if sprite has filename _sp_
		if (itemName.lowercase().contains("_sp_")) {
			// The frame count follows _sp_. bird_sp_4_120w.png is cut to bird_sp_4 and then to 4.
			// A part that is not a number leaves the previous frameCount in place.
			var s = itemName.substring(0, itemName.indexOf("."))
			if (s.endsWith("w")) s = s.substring(0, s.lastIndexOf("_"))
			s = s.substring(itemName.indexOf("_sp_") + 4)
			try {
				frameCount = s.toInt()
			} catch (e: NumberFormatException) {
				e.printStackTrace()
			}
		} else {
			frameCount = 1
		}
		// load bitmap, with the size suffix removed from the file name
		val name = if (isRetina) itemName.replace(widthSuffix, "") else itemName
		var image = SceneResources.assetBitmap(context, fld, assetSuffix + name)
		// scale the image to the correct size
		val width = frameSize * frameCount
		val height = (width.toFloat() / image.width * image.height).toInt()
		if (width != 0 && height != 0) {
			image = Bitmap.createScaledBitmap(image, width, height, true)
		}
		bitmap = image
		// leftward sprites are mirrored
		if (type == 1) {
			try {
				val matrix = Matrix()
				matrix.postScale(-1f, 1f, image.width / 2.0f, image.height.toFloat())
				bitmap = Bitmap.createBitmap(
					image,
					0,
					0,
					image.width,
					image.height,
					matrix,
					true
				)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		val h = bitmap.height
		// The first vertical pass starts inside the screen by margin, and later passes start fully
		// outside. Type 2 with a screen height of 1920 and a bitmap 100 high restarts at 2020 and
		// ends at -100.
		if (type != 0 && type != 1) {
			if (type == 2) { // from bottom to top
				if (firstY) { // the first one starts inside the screen
					firstY = false
					startY = metrics.heightPixels - h + margin
				} else {
					startY = metrics.heightPixels + h
				}
				posY = startY.toFloat()
				endY = -h
			} else if (type == 3) { // from top to bottom
				val displayMetrics = context!!.resources.displayMetrics
				if (firstY) { // the first one starts inside the screen
					firstY = false
					startY = h - margin
				} else {
					startY = -h
				}
				posY = startY.toFloat()
				endY = displayMetrics.heightPixels + h
			}
		} else if (bottomAligned) {
			// Horizontal sprites get their vertical position once per reset. Bottom-aligned ones
			// sit offsetTop above the bottom when offsetTop is positive, otherwise margin above
			// it; all others sit margin from the top.
			if (offsetTop > 0) posY = (screenHeight - offsetTop - h).toFloat() else posY =
				(screenHeight - h - margin).toFloat()
		} else {
			posY = margin.toFloat()
		}
		frameWidth = frameSize
		// reset the frame
		frameIndex = 0
		updateSourceRect(frameIndex, frameWidth, bitmap.height)
	}
}
