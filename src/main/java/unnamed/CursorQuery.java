package unnamed;

import androidx.room.RoomSQLiteQuery;

/**
 * A Room query with its bound arguments; release hands the statement back to Room's pool.
 */
public final class CursorQuery {
    public final RoomSQLiteQuery query;

    public CursorQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    public void release() {
        query.release();
    }
}
