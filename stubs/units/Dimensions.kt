// Stand-in for DivKit's size helpers (not served here): dp to px.
package units

import android.util.DisplayMetrics

object Dimensions {
    @JvmStatic
    fun dpToPx(dp: Int, metrics: DisplayMetrics): Int = (dp * metrics.density + 0.5f).toInt()
}
