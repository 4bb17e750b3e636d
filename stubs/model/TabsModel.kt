// Stand-in for DivKit's div models (not served here): alignments, text, tab and title-style fields as expressions.
package model

import expressions.Expression

enum class HorizontalAlignment { LEFT, CENTER, RIGHT }

enum class VerticalAlignment { TOP, CENTER, BOTTOM }

enum class SizeUnit { DP, SP, PX }

enum class ImageScale { FILL, NO_SCALE, FIT }

class AlignedContainer(val horizontalAlignment: Expression, val verticalAlignment: Expression)

class ItemData

class DecorationModel

class TextModel(val size: Expression, val unit: Expression, val spacing: Expression)

class Insets(val top: Expression, val bottom: Expression)

class TabTitleStyle(val size: Expression, val unit: Expression, val spacing: Expression, val lineHeight: Expression?, val insets: Insets)

class TabsModel(val items: List<*>, val titleStyle: TabTitleStyle?, val titleInsets: Insets)
