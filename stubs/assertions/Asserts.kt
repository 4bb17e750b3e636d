// Stand-in for DivKit's Assert (not served here): the assertion level.
package assertions

object Asserts {
    @JvmField
    var level = 0
}
