/*
 * Room binds each Preference through the statement that createQuery returns, one row per key and
 * long value; with OR REPLACE, writing a key whose row already exists overwrites that row rather
 * than failing the insert.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Preference;

/**
 * Writes a key and long value into the Preference table, replacing the key's row.
 */
public final class StatementAdapter extends EntityInsertionAdapter<Preference> {
    public final Object owner;
    public final int kind;

    public StatementAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Preference entry) {
        // A null key or value is bound as SQL NULL, because bindString and bindLong need a value
        // and the Long value cannot be unboxed from null.
        if (entry.getKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entry.getKey());
        }
        if (entry.getValue() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entry.getValue());
        }
    }
}
