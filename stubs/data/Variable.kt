// Stand-in for DivKit's Variable (not served here): a named variable.
package data

open class Variable(private val name: String) {
    fun getName(): String = name
}
