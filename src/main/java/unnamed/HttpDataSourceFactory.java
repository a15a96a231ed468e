/*
 * Creates HTTP data sources through media3's DefaultHttpDataSource factory, with connect and read
 * timeouts fixed at 8000 ms and default request properties taken from the holder built in the
 * constructor.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;

import java.util.Map;

public final class HttpDataSourceFactory implements DataSource.Factory {

  public final int connectTimeoutMillis;

  public final int readTimeoutMillis;

  public final TaggedHolder transferListener;

  public String userAgent;

  public HttpDataSourceFactory() {
    transferListener = new TaggedHolder(4);
    connectTimeoutMillis = 8000;
    readTimeoutMillis = 8000;
  }

  @Override
  public final DataSource createDataSource() {
    // userAgent is read on each call, so a value set later applies only to sources created after
    // it.
    String userAgent = this.userAgent;
    int readTimeoutMillis = this.readTimeoutMillis;
    TaggedHolder transferListener = this.transferListener;
    int connectTimeoutMillis = this.connectTimeoutMillis;
    // The holder (kind 4) keeps the default request properties in its map.
    return new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setConnectTimeoutMs(connectTimeoutMillis)
        .setReadTimeoutMs(readTimeoutMillis).setDefaultRequestProperties((Map<String, String>) transferListener.getPrimary()).createDataSource();
  }
}
