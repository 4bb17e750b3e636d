package animation2

import android.graphics.Canvas
import sorting.SortableItem

/**
 * One drawable element of a scene. The drawer sorts the elements by order, so a smaller order is
 * drawn first and ends up behind.
 */
abstract class SpriteBase : SortableItem {
    open val order: Int = 0

    abstract fun draw(canvas: Canvas)

    open fun update() {}

    open fun setVisible(value: Boolean) {}

    open fun setSoundEnabled(soundEnabled: Boolean) {}

    open fun getLayer(): Int = order

    override fun sortKey(): Int = getLayer()
}
