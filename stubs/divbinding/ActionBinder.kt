// Stand-in for DivKit's DivActionBinder and view extensions (not served here): runs an action through the root's handler, or records it.
package divbinding

import divmodel.BorderStyle
import divmodel.ClickAction
import expressions.ExpressionResolver

class ActionBinder {
    val handled = ArrayList<Pair<String, ClickAction>>()

    fun handleAction(divView: Any?, resolver: ExpressionResolver, action: ClickAction, reason: String, actionUid: String?,
        handler: ((ClickAction) -> Unit)?) {
        if (handler != null) handler(action) else handled.add(reason to action)
    }
}

object ViewExtensions {
    @JvmStatic
    fun isBorderEmpty(border: BorderStyle): Boolean = border.hasShadow.value != true && border.shadow == null
}
