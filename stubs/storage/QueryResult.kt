// Stand-in for DivKit's storage query result and state reader (not served here): a cursor and the database it reads.
package storage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class QueryResult(private val cursor: Cursor) {
    fun cursor(): Cursor = cursor
}

class StateReader(val database: SQLiteDatabase)
