package unnamed;

import androidx.room.RoomDatabase;

/**
 * The database that a CallableTask's query (kind 1) runs on.
 */
public final class TaskParams {
    public final RoomDatabase database;

    public TaskParams(RoomDatabase database) {
        this.database = database;
    }
}
