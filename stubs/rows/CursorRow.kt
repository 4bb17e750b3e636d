// Stand-in for DivKit's raw-JSON storage rows (not served here): a row's id read from the cursor and a consumed flag.
package rows

import android.database.Cursor

class RowSource

class CursorRow(val source: RowSource, cursor: Cursor) {
    val id: String = cursor.getString(cursor.getColumnIndexOrThrow("raw_json_id"))
    var consumed = false
}
