package unnamed;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

/**
 * The data transport's event store helpers: the encoding events are kept in, and reading a
 * cursor that is closed after.
 */
public final class EventStore {
    public static final Encoding DEFAULT_ENCODING = Encoding.of("proto");

    private EventStore() {
    }

    public static Object tryWithCursor(Cursor cursor, CursorFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
