/*
 * Turns each remaining cursor row into a TransportContext, using the backend name from column 1,
 * the priority ordinal from column 2 and Base64 extras from column 3. It returns the contexts as a
 * list in row order.
 */
package unnamed;

import android.database.Cursor;
import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the event store's rows; kind 1 reads transport contexts (id, backend name, priority,
 * Base64 extras) into a list.
 */
public final class CursorFunction {
    public final int kind;

    public CursorFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            // A null extras column stays null. Other text is Base64-decoded, which throws
            // IllegalArgumentException if it is malformed.
            String extras = cursor.getString(3);
            // The stored int must be a Priority ordinal, or values()[] throws
            // ArrayIndexOutOfBoundsException.
            contexts.add(TransportContext.builder()
                    .setBackendName(cursor.getString(1))
                    .setPriority(Priority.values()[cursor.getInt(2)])
                    .setExtras(extras == null ? null : Base64.decode(extras, Base64.DEFAULT))
                    .build());
        }
        return contexts;
    }
}
