package unnamed;

import androidx.media3.datasource.DataSource;

/**
 * Makes the data sources that media is read through.
 */
public interface s50 extends DataSource.Factory {
}
