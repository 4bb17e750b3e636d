// Stand-in for DivKit's raw JSON column lookup (not served here): a column's index in a cursor, found once by name.
package app.lambdas

import android.database.Cursor

class RawJsonColumns {
    private val indexes = HashMap<String, Int>()

    companion object {
        fun indexOf(columns: RawJsonColumns, cursor: Cursor, name: String): Int =
            columns.indexes.getOrPut(name) { cursor.getColumnIndexOrThrow(name) }
    }
}
