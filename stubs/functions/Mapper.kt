// Stand-in for RxJava's Function (not served here): maps one value to another.
package functions

interface Mapper {
    fun apply(o: Any?): Any?
}
