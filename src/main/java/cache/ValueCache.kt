/*
 * Holds a process-wide map from string keys to non-null values, with every access synchronized on
 * the single object. put drops null values, and get checks the stored value's class against the
 * requested one before casting.
 */
package cache

import java.util.HashMap

object ValueCache {
    private val values = HashMap<String, Any>()

    @Synchronized
    operator fun contains(key: String): Boolean {
        return values.containsKey(key)
    }

    @Synchronized
    operator fun <T> get(
        type: Class<T>,
        key: String
    ): T? {
        var result: T? = null
        if (values.containsKey(key)) {
            val value = values[key]
            if (value != null) {
                // A boxed Long, Float, Boolean or Int also matches its primitive class, so a
                // stored 5L is returned for Long::class.javaPrimitiveType; otherwise the exact
                // class must match, and a subclass throws.
                if (value is Long && Long::class.javaPrimitiveType == type || value is Float && Float::class.javaPrimitiveType == type || value is Boolean && Boolean::class.javaPrimitiveType == type || value is Int && Int::class.javaPrimitiveType == type || value is String && String::class.java == type || value.javaClass == type
                ) {
                    result = value as T
                } else {
                    throw IllegalArgumentException("Default and storage type are not same")
                }
            }
        }
        return result
    }

    @Synchronized
    fun <T> put(
        value: T,
        key: String
    ) {
        // A null value is ignored and leaves any earlier entry for the key in place.
        value?.let { values[key] = it }
    }
}
