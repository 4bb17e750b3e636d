/*
 * Checks that both interpolation modes read between evenly spaced values and clamp inputs outside
 * 0..1.
 */
package app.animation

import org.junit.Assert.assertEquals
import org.junit.Test

class PiecewiseInterpolatorTest {
    @Test
    fun bothModesInterpolateBetweenTheNearestValuesAndClampTheEnds() {
        for (mode in 0..1) {
            val curve = object : PiecewiseInterpolator(floatArrayOf(0f, 0.5f, 0.6f, 0.8f, 1f), mode) {}
            // Five values sit a quarter apart, so 0.6 lies 0.4 of the way from 0.6 to 0.8, which
            // gives 0.68.
            assertEquals(0.68f, curve.getInterpolation(0.6f), 1e-5f)
            assertEquals(0.25f, curve.getInterpolation(0.125f), 1e-5f)
            assertEquals(0f, curve.getInterpolation(-1f), 0f)
            assertEquals(1f, curve.getInterpolation(2f), 0f)
        }
    }
}
