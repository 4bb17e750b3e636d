// Stand-in for an R8 enum-unboxing helper (not served here): matches compares two unboxed enum ordinals.
package util

object IntEnums {
    fun matches(a: Int, b: Int): Boolean = a == b
}
