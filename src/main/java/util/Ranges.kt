package util

object Ranges {
    /**
     * value * percent / whole, but at least min: 50, 30, 100, 1 gives 15.
     */
    fun scale(value: Int, percent: Int, whole: Int, min: Int): Int = maxOf(value * percent / whole, min)
}
