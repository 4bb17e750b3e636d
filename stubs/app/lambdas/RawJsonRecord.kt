// Stand-in for DivKit's cursor-driven raw JSON (not served here): a stored row's cursor, unusable once invalidated.
package app.lambdas

import android.database.Cursor

class RawJsonRecord(val cursor: Cursor) {
    var invalidated = false
}
