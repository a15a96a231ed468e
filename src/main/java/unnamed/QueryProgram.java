/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface, passing each bind, clear
 * and close call straight through with its arguments unchanged. Bind indices follow SQLite's
 * numbering, which starts at 1.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * A framework SQLiteProgram as the program that a SupportSQLiteQuery binds its arguments to.
 */
public final class QueryProgram implements SupportSQLiteProgram {
    /**
     * Closing this wrapper closes this program too, so it must not be used after close.
     */
    private final SQLiteProgram delegate;

    public QueryProgram(SQLiteProgram delegate) {
        this.delegate = delegate;
    }

    @Override
    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        delegate.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        delegate.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        delegate.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        // Clears all bound values, so the program can be bound again with new arguments.
        delegate.clearBindings();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
