package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * Makes the data sources that media is read through.
 */
public interface DataSourceFactory extends DataSource.Factory {
}
