/*
 * Tests ElementComparator kinds: 9 orders SortableItem by sortKey with null comparing equal, 2
 * compares byte arrays by length and 5 uses natural ordering.
 */
package comparators

import org.junit.Assert.assertEquals
import org.junit.Test
import sorting.SortableItem

class ElementComparatorTest {
    private class Sprite(val order: Int) : SortableItem {
        override fun sortKey() = order
    }

    @Test
    fun kindNineSortsSpritesByOrderAndNullsCompareEqual() {
        val sprites = mutableListOf(Sprite(3), Sprite(1), Sprite(2))
        sprites.sortWith(ElementComparator(9))
        assertEquals(listOf(1, 2, 3), sprites.map { it.order })
        assertEquals(0, ElementComparator(9).compare(null, Sprite(1)))
    }

    @Test
    fun byteArraysByLengthAndComparablesNaturally() {
        // The result is the length difference 1 - 3 = -2, not just its sign.
        assertEquals(-2, ElementComparator(2).compare(ByteArray(1), ByteArray(3)))
        assertEquals(1, ElementComparator(5).compare("b", "a"))
    }
}
