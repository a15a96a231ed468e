package unnamed;

import java.io.IOException;

/**
 * Data source helpers of the media copies.
 */
public final class DataSourceUtils {
    private DataSourceUtils() {
    }

    /** Closes the source, ignoring a failure to close. */
    public static void closeQuietly(DataQueue source) {
        try {
            source.close();
        } catch (IOException e) {
            // Ignored: the load is over either way.
        }
    }
}
