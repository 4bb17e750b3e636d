package geometry

/**
 * Straight-line helpers: both give (a - b) * t + c, i.e. c + t times the step from b to a.
 */
object Geometry {
    @JvmStatic
    fun lerp(a: Float, b: Float, t: Float, c: Float): Float = (a - b) * t + c

    @JvmStatic
    fun lineY(a: Float, b: Float, t: Float, c: Float): Float = lerp(a, b, t, c)
}
