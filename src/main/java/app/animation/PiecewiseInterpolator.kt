/*
 * Maps a 0..1 input onto evenly spaced samples in values and returns exactly 0 and 1 at or past
 * the ends; both mode branches compute the same result.
 */
package app.animation

import android.view.animation.Interpolator
import geometry.Geometry
import kotlin.math.min

abstract class PiecewiseInterpolator(
	val values: FloatArray,
	val mode: Int
) : Interpolator {

	val step = 1f / (values.size - 1)

	final override fun getInterpolation(f: Float) = when (mode) {
		0 -> {
			when {
				f >= 1f -> 1f
				f <= 0f -> 0f
				else -> {
					// With 5 samples and f = 0.6, this picks segment 2 with fraction (0.6 - 0.5) /
					// 0.25 = 0.4, and the clamp keeps min + 1 in bounds.
					val min = min((f * (values.size - 1)).toInt(), values.size - 2)
					val f2 = values[min]
					Geometry.lerp(
						values[min + 1],
						f2,
						(f - (min * step)) / step,
						f2
					)
				}
			}
		}
		else -> {
			when {
				f <= 0f -> 0f
				f >= 1f -> 1f
				else -> {
					var i = (f * (values.size - 1)).toInt()
					val i2 = values.size - 2
					if (i > i2) {
						i = i2
					}
					val f2 = (f - (i * step)) / step
					val f3 = values[i]
					Geometry.lerp(
						values[i + 1],
						f3,
						f2,
						f3
					)
				}
			}
		}
	}
}
