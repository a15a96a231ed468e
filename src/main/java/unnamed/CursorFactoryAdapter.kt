/*
 * Adapts SQLiteDatabase cursor creation to one of two sources chosen by kind: kind 0 binds a
 * SupportSQLiteQuery's arguments before building a plain SQLiteCursor, and any other kind hands
 * all four arguments to a stored function.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class CursorFactoryAdapter(
    val kind: Int,
    val target: Any?
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        s: String?,
        query: SQLiteQuery?
    ): Cursor {
        return when (kind) {
            0 -> {
                val callbackADbCursor = target as SupportSQLiteQuery
                // The compiled query is wrapped in QueryProgram so the SupportSQLiteQuery writes
                // its bind arguments into it before the cursor first runs it.
                callbackADbCursor.bindTo(QueryProgram(query!!))
                SQLiteCursor(driver, s, query)
            }

            else -> {
                // The function's result must be a Cursor, or the cast throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val function = target as (Any?, Any?, Any?, Any?) -> Any?
                function.invoke(database, driver, s, query) as Cursor
            }
        }
    }
}
