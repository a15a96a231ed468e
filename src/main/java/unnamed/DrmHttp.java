/*
 * Sends the body by POST and reads the whole answer into a byte array. Each attempt streams
 * through a StatsDataSource, so after a failure the exception can report the last URI opened, the
 * response headers and the bytes read. A 307 or 308 answer with a Location header makes the loop
 * retry at that address. Any other error, or too many redirects, is wrapped in
 * HttpResponseException, which carries the first request's spec.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceInputStream;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.StatsDataSource;

import java.util.List;
import java.util.Map;

/**
 * The DRM license and provisioning POST (PlatformBridge's license role): the body is sent, the
 * answer read whole; a temporary or permanent redirect is followed up to five times.
 */
public final class DrmHttp {
    public static byte[] post(DataSource dataSource, String url, byte[] body, Map<String, String> headers) throws HttpResponseException {
        StatsDataSource source = new StatsDataSource(dataSource);
        DataSpec dataSpec = new DataSpec.Builder().setUri(url).setHttpRequestHeaders(headers)
                .setHttpMethod(DataSpec.HTTP_METHOD_POST).setHttpBody(body).setFlags(DataSpec.FLAG_ALLOW_GZIP).build();
        DataSpec originalSpec = dataSpec;
        try {
            // The loop follows at most five redirects. At counts 0 through 4 a redirect is
            // followed; a sixth redirect answer, met at count 5, is rethrown.
            for (int redirects = 0; ; redirects++) {
                DataSourceInputStream input = new DataSourceInputStream(source, dataSpec);
                try {
                    return Util.toByteArray(input);
                } catch (HttpDataSource.InvalidResponseCodeException e) {
                    List<String> location = e.headerFields.get("Location");
                    // Only 307 and 308 are followed, and only the first Location value is used.
                    // buildUpon keeps the POST method, body and headers for the new address.
                    if ((e.responseCode != 307 && e.responseCode != 308) || redirects >= 5 || location == null || location.isEmpty()) {
                        throw e;
                    }
                    dataSpec = dataSpec.buildUpon().setUri(location.get(0)).build();
                } finally {
                    // Each attempt's stream is closed, including before a redirected retry.
                    Util.closeQuietly(input);
                }
            }
        } catch (Exception e) {
            // This also catches the rethrown response-code exception, so every failure reaches the
            // caller as HttpResponseException.
            throw new HttpResponseException(originalSpec, Assertions.checkNotNull(source.getLastOpenedUri()), source.getResponseHeaders(), source.getBytesRead(), e);
        }
    }
}
