// Stand-in for DivKit's view binding helpers (not served here): gravity from alignments, text size, letter spacing, line height, dp to px.
package bindings

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import model.HorizontalAlignment
import model.SizeUnit
import model.VerticalAlignment

object ViewExtensions {
    @JvmStatic
    fun toGravity(horizontal: HorizontalAlignment, vertical: VerticalAlignment): Int =
        when (horizontal) {
            HorizontalAlignment.LEFT -> Gravity.LEFT
            HorizontalAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
            HorizontalAlignment.RIGHT -> Gravity.RIGHT
        } or when (vertical) {
            VerticalAlignment.TOP -> Gravity.TOP
            VerticalAlignment.CENTER -> Gravity.CENTER_VERTICAL
            VerticalAlignment.BOTTOM -> Gravity.BOTTOM
        }

    private fun unitOf(unit: SizeUnit) = when (unit) {
        SizeUnit.DP -> TypedValue.COMPLEX_UNIT_DIP
        SizeUnit.SP -> TypedValue.COMPLEX_UNIT_SP
        SizeUnit.PX -> TypedValue.COMPLEX_UNIT_PX
    }

    @JvmStatic
    fun applySize(view: View, size: Int, unit: SizeUnit) {
        (view as? TextView)?.setTextSize(unitOf(unit), size.toFloat())
    }

    @JvmStatic
    fun applySpacing(view: View, spacing: Double, fontSize: Int) {
        (view as? TextView)?.letterSpacing = if (fontSize == 0) 0f else (spacing / fontSize).toFloat()
    }

    @JvmStatic
    fun applyLineHeight(view: View, lineHeight: Long?, unit: SizeUnit) {
        val text = view as? TextView ?: return
        if (lineHeight == null) {
            text.setLineSpacing(0f, 1f)
            return
        }
        val px = TypedValue.applyDimension(unitOf(unit), lineHeight.toFloat(), view.resources.displayMetrics)
        text.setLineSpacing(px - text.paint.getFontMetricsInt(null), 1f)
    }

    @JvmStatic
    fun toPx(dp: Long, metrics: DisplayMetrics): Int = (dp * metrics.density + 0.5f).toInt()
}
