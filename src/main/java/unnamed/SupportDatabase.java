/*
 * Declares the database operations the program relies on: exclusive and non-exclusive
 * transactions, queries with optional cancellation, raw and bound SQL execution, compiled
 * statements and state checks. As a Closeable, an implementation is released through close.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    void endTransaction();

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal signal);

    List getAttachedDbs();

    String getPath();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    void setTransactionSuccessful();

    void execSQL(String sql);

    /**
     * bindArgs fill the statement's ? placeholders in order.
     */
    void execSQL(String sql, Object[] bindArgs);

    SupportSQLiteStatement compileStatement(String sql);
}
