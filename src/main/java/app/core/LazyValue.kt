/*
 * Supplies a value that init computes on the first get and then caches; both kind branches return
 * that same cached value.
 */
package app.core

import provider.ValueProvider

class LazyValue(val kind: Int, init: () -> Any?) : ValueProvider {

    val lazyValue = lazy {
        init.invoke()
    }

    override fun get(): Any? {
        return when(kind) {
            0 -> lazyValue.value
            else -> lazyValue.value
        }
    }

}
