// Stand-in for DivKit's DivSeparator.DelimiterStyle (not served here): colour and orientation expressions.
package app.div.parsing

import expressions.ExpressionModeLiteral

class DelimiterStyle(val color: ExpressionModeLiteral, val orientation: ExpressionModeLiteral)

enum class Orientation { VERTICAL, HORIZONTAL }
