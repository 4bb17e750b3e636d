// Stand-in for DivKit's DivAction and DivBorder (not served here): an action's payload and enabled expression; a border's shadow.
package divmodel

import expressions.ExpressionModeLiteral

class ClickAction(val payload: Any?, val isEnabled: ExpressionModeLiteral)

class BorderStyle(val hasShadow: ExpressionModeLiteral, val shadow: Any?)
