/*
 * IOException that carries the underlying exception as its cause and keeps the response header map
 * for code that catches it.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.util.Map;

public final class HttpResponseException extends IOException {
    public final Map responseHeaders;

    public HttpResponseException(DataSpec trackFormat, Uri uri, Map map, long j, Exception exc) {
        super(exc);
        this.responseHeaders = map;
    }
}
