/*
 * Keeps reusable instances in a fixed-capacity array used as a stack. release pushes an instance
 * at index size, and acquire pops the most recently released one. Mode 0 accepts any instance.
 * Every other mode first scans the pooled entries by identity and throws if the instance is
 * already there. When the array is full, release returns false and the instance is not kept.
 */
package app.util

import androidx.core.util.Pools.Pool

open class ObjectPool<T : Any>(initialCapacity: Int, @JvmField val mode: Int) : Pool<T> {

    @JvmField
    var size = 0

    @JvmField
    val items: Array<Any?>

    init {
        // A capacity of zero or less throws IllegalArgumentException before the backing array is
        // allocated.
        require(initialCapacity > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(initialCapacity)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun acquire(): T? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    // The top slot is cleared after popping so the pool holds no reference to an
                    // instance it has handed out.
                    val index = size - 1
                    val instance = items[index] as T?
                    items[index] = null
                    size = index
                    return instance
                }
                return null
            }

            else -> {
                if (size > 0) {
                    val index = size - 1
                    val instance = items[index] as T
                    items[index] = null
                    size--
                    return instance
                }
                return null
            }
        }
    }

    public override fun release(instance: T): Boolean {
        when (mode) {
            0 -> {
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                return false
            }

            else -> {
                var inPool = false
                // The duplicate check is a linear identity scan over the pooled entries, so each
                // release costs time proportional to size.
                for (i in 0 until size) {
                    if (items[i] === instance) {
                        inPool = true
                        break
                    }
                }
                check(!inPool) { "Already in the pool!" }
                // For example, with capacity 2 and two pooled items, a third release returns
                // false.
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                return false
            }
        }
    }
}
