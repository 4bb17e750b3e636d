// Stand-in for a shrunk library mapping function (not served here): maps a value to another.
package mapping

interface Mapper {
    fun apply(obj: Any?): Any?
}
