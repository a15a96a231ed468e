/*
 * Builds the shared proxyApi descriptor once at class load, from a new client key and client
 * builder.
 */
package unnamed;

public abstract class AuthProxyHolder {
  public static final ApiDescriptor proxyApi;

  static {
    ApiClientKey clientKey = new ApiClientKey();
    ApiClientBuilder clientBuilder = new ApiClientBuilder(3);

    proxyApi = new ApiDescriptor("Auth.PROXY_API", clientBuilder, clientKey);
  }
}
