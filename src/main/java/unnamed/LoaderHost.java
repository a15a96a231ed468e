package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * The data source that a load reads through its DataQueue.
 */
public interface LoaderHost extends DataSource {
}
