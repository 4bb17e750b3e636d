// Stand-in for a protobuf-like schema's field and type ranking (not served): a field's number, a value's rank.
package schema

interface FieldEntry {
    fun number(): Int
}

fun interface TypeRanker {
    fun rank(value: Any?): Int
}
