// Stand-in for the shrinker's int-enum ordinal helper (not served here): value 1 is ordinal 0.
package enums

object EnumUtil {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
