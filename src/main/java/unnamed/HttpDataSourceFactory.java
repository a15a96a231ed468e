package unnamed;

/**
 * Each call builds a new HTTP source with 8-second connect and read timeouts, sharing one transfer
 * listener.
 */
public final class HttpDataSourceFactory implements SourceFactory {

  public final int connectTimeoutMillis;

  public final int readTimeoutMillis;

  public final TaggedHolder transferListener;

  /**
   * Read on each createDataSource call, so a change affects only sources created afterwards.
   */
  public String userAgent;

  public HttpDataSourceFactory() {
    transferListener = new TaggedHolder(4);
    connectTimeoutMillis = 8000;
    readTimeoutMillis = 8000;
  }

  @Override
  public final StreamSource createDataSource() {
    String userAgent = this.userAgent;
    int readTimeoutMillis = this.readTimeoutMillis;
    TaggedHolder transferListener = this.transferListener;
    int connectTimeoutMillis = this.connectTimeoutMillis;
    return new HttpStreamSource(userAgent, connectTimeoutMillis, readTimeoutMillis, transferListener);
  }
}
