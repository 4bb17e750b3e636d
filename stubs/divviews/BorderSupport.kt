// Stand-in for DivKit's DivBorderSupports (not served here): a view that draws its own border.
package divviews

import android.view.View
import divmodel.BorderStyle
import expressions.ExpressionResolver

interface BorderSupport {
    fun applyBorder(view: View, resolver: ExpressionResolver, border: BorderStyle?)
}
