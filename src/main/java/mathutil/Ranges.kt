/*
 * Forwards its four arguments, in the same order, to util.Ranges.scale.
 */
package mathutil

object Ranges {
    fun percentOf(value: Int, percent: Int, whole: Int, min: Int): Int = util.Ranges.scale(value, percent, whole, min)
}
