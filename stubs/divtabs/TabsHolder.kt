// Stand-in for DivKit's tabs binding (not served here): the pager with its click handler, and a tab title entry with its div.
package divtabs

import androidx.viewpager.widget.ViewPager
import divbinding.ActionBinder
import divmodel.ClickAction
import expressions.ExpressionResolver
import tabslayout.TitleItem

class TabsHolder(val pager: ViewPager, val clickHandler: TabClickHandler)

class TabClickHandler(val context: Context, val actionBinder: ActionBinder) {
    class Context(val divView: Any?, val resolver: ExpressionResolver)
}

class TabEntry(val tab: Div) : TitleItem {
    class Div(val action: ClickAction?)
}
