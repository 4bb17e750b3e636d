package animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import animation.SoundPlayer
import app.livewallpaper.SceneResources
import app.particles.ClusterPool
import java.util.Random

class ParticleBuilder(
	val context: Context?,
	val assetsPackageName: String?, // asset path
	val screenWidth: Int,
	val screenHeight: Int // screen size
) {
	var soundPlayer: SoundPlayer? = null
	var soundVolume: Int = 0
	var order: Int = -1
	var speedPercent: Int = 5
	var windSpeed: Int = 0
	var topMarginPercent: Int = 0
	var topMarginPx: Int = 0
	var bottomMarginPercent: Int = 0
	var flyDirection: Int = 0
	var swayHeight: Int = 0
	var swayLength: Int = 0
	var minAlpha: Int = 0
	var maxAlpha: Int = 0
	var minParticleSize: Int = 0
	var maxParticleSize: Int = 0
	var numberOfParticles: Int = 0
	var horizontalSpread: Int = 0
	var verticalSpread: Float = 0f
	var animationSpeed: Float = 0f
	var particleType: Int = 0
	var startTime: Long = 0
	var endTime: Long = 0
	@JvmField
	var direction: Int = 0
	@JvmField
	var filenames: Array<String?> = arrayOf()
	var assetSuffix: String = ""
	var soundFilename: String? = null
	var numMeteorites: Int = 1
	var minFadeInOutSpeed: Int = 99
	var maxFadeInOutSpeed: Int = 100
	var soundStartMillis: Long = 1000L

	/**
	 * set the filenames
	 */
	fun setFilenames(filenames: Array<String>) {
		// Each name is trimmed of leading and trailing chars up to ' ', so "  a.png\n" becomes
		// "a.png". An all-whitespace name becomes "".
		this.filenames = arrayOf<String?>(*filenames)
		for (i in this.filenames.indices) {
			var s = this.filenames[i]!!
			var start = 0
			var fromEnd = false
			var len = s.length - 1
			while (start <= len) {
				val isSpace =
					s[if (!fromEnd) start else len].code <= ' '.code
				if (!fromEnd) {
					if (!isSpace) {
						fromEnd = true
					} else {
						start++
					}
				} else {
					if (!isSpace) {
						break
					} else {
						len--
					}
				}
			}
			s = s.subSequence(start, len + 1).toString()
			this.filenames[i] = s
		}
	}

	/**
	 * Sets the direction from an angle.
	 *
	 * @param angle the angle, in degrees.
	 */
	fun setDirection(angle: Int) {
		// Any angle below 180, negatives included, gives 0: 90 gives 0, 270 gives 1.
		direction = if (angle < 180) 0 else 1
	}

	/**
	 * Creates a new animation from the current params
	 */
	fun build(): LwParticleAnimation {
		val anim = LwParticleAnimation(
			context, screenWidth, screenHeight, assetsPackageName ?: "", speedPercent, direction, windSpeed,
			topMarginPercent, topMarginPx, bottomMarginPercent, filenames.requireNoNulls(), minAlpha, maxAlpha,
			minParticleSize, maxParticleSize, numMeteorites, numberOfParticles, minFadeInOutSpeed,
			maxFadeInOutSpeed, horizontalSpread, verticalSpread, animationSpeed, particleType,
			startTime, endTime, soundPlayer, soundFilename, soundVolume, soundStartMillis, flyDirection,
			swayHeight, swayLength, order, assetSuffix
		)

		// init layers
		var laPool: ClusterPool? = null
		// Only type 9 uses the shared pool. Its items are cleared under the pool's lock, and it
		// stays enabled only while the particles below are created.
		if (particleType == 9) {
			if (anim.layerMask == null) {
				anim.layerMask = ClusterPool()
			}
			val mask = anim.layerMask
			if (mask != null) {
				synchronized(mask) {
					mask.items.clear()
				}
			}
			laPool = anim.layerMask
		}
		laPool?.enable()
		// The list is reused, so particles from an earlier build of this animation are dropped.
		if (anim.layers != null) {
			anim.layers!!.clear() // clear layers
		} else {
			anim.layers = ArrayList()
		}
		// The loop runs numberOfParticles times. Filenames are taken in turn and wrap to the first
		// after the last, so the list must be non-empty.
		for (i in 0..<numberOfParticles) {
			val source = anim.filenames[anim.currentLayerIndex]!!.trim { it <= ' ' } // rimuove spazi iniziali o finali
			anim.currentLayerIndex++ // increases the index for the next layer
			if (anim.currentLayerIndex >= anim.filenames.size) anim.currentLayerIndex =
				0 // if the limit is exceeded, returns to zero
			var bitmap =
				SceneResources.assetBitmap(
					anim.context,
					anim.assetsPackageName,
					anim.fileDirectory + source
				)
			// The first particle always gets the sound. Every other one gets it with a 30% chance,
			// otherwise an empty name.
			val isFirstParticle = i == 0 || Random().nextInt(100) < 30

			// if not a sprite, scale the image
			if (anim.particleType != 7) {
				var width = anim.maxParticleSize
				// Width is random in [minParticleSize, maxParticleSize) only when the minimum is
				// smaller. A result of 0 falls back to horizontalSpread.
				if (anim.minParticleSize < width)
					width = Random().nextInt(anim.maxParticleSize - anim.minParticleSize) + anim.minParticleSize
				if (width == 0) width = anim.horizontalSpread

				// check for snowflake type
				if (anim.particleType == 5) {
					// With minParticleSize 8 and maxParticleSize 40, the diameter ranges from 8 to 31.
					val diameter = Random()
						.nextInt(anim.maxParticleSize - anim.minParticleSize) * 3 / 4 + anim.minParticleSize
					// draw a filled circle
					bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
					val canvas = Canvas(bitmap)
					val paint = Paint()
					val rect = Rect(0, 0, diameter, diameter)

					paint.isAntiAlias = true
					canvas.drawARGB(0, 0, 0, 0)
					paint.color = Color.WHITE
					val radius = diameter / 2.0f
					canvas.drawCircle(
						radius,
						radius,
						radius,
						paint
					)
					paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
					canvas.drawBitmap(bitmap, rect, rect, paint)
				}
				// Aspect ratio is kept: a 64x32 bitmap at width 16 becomes 16x8, and the snowflake
				// circle stays square.
				val height = (bitmap!!.height.toFloat() * width / bitmap.width.toFloat()).toInt()

				// scale image
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
			}
			var alpha255 = anim.maxAlpha255
			// Equal bounds give a fixed alpha and avoid nextInt(0).
			if (alpha255 != anim.minAlpha255) {
				alpha255 =
					Random().nextInt(anim.maxAlpha255 - anim.minAlpha255) + anim.minAlpha255
			}

			// create a particle
			val particle = anim.createParticle(laPool, i, anim.particleType)
			particle.alpha = alpha255
			particle.minSize = anim.minAlpha255
			particle.maxSize = anim.maxAlpha255
			particle.minScale = anim.minParticleSize
			particle.maxScale = anim.maxParticleSize
			particle.direction = anim.averageParticleSpeed
			particle.windSpeed = anim.windSpeed
			particle.windDirection = anim.windDirection
			particle.name = source
			particle.bitmap = bitmap
			particle.soundPlayer = anim.soundPlayer
			particle.soundFilename =
				if (isFirstParticle) anim.soundFilename else ""
			// A soundVolume0To100 of 50 gives 0.5.
			particle.soundVolume = anim.soundVolume0To100 / 100.0f
			particle.soundStartMillis = anim.soundStartMillis
			anim.layers!!.add(particle)

			// start particle
			particle.start()
		}
		laPool?.disable()

		// for snow, add one more particle without a bitmap
		if (anim.particleType == 5 && anim.numMeteorites > 0) {
			// Created after the pool is disabled, with no pool, no bitmap and the midpoint alpha:
			// 40 and 200 give 120.
			val particle = anim.createParticle(null, 0, 6)
			particle.alpha = (anim.maxAlpha255 + anim.minAlpha255) / 2
			particle.minSize = anim.minAlpha255
			particle.maxSize = anim.maxAlpha255
			particle.minScale = anim.minParticleSize
			particle.maxScale = anim.maxParticleSize
			particle.direction = anim.averageParticleSpeed
			particle.windSpeed = anim.windSpeed
			particle.windDirection = anim.windDirection
			particle.name = ""
			particle.bitmap = null
			particle.start()
			if (anim.layers != null) {
				anim.layers!!.add(particle)
			}
		}

		// return anim
		return anim
	}
}
