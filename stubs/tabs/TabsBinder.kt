// Stand-in for DivKit's tabs binder (not served here): holds the default title style (12 sp, no spacing, 6 dp insets).
package tabs

import expressions.Expression
import model.Insets
import model.SizeUnit
import model.TabTitleStyle

class TabsBinder {
    companion object {
        val DEFAULT_TITLE_STYLE = TabTitleStyle(Expression(12L), Expression(SizeUnit.SP), Expression(0.0), null, Insets(Expression(6L), Expression(6L)))
    }
}
