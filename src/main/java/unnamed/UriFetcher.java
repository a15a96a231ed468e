/*
 * Contract for fetching a URI's content within a request context; may throw IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
    Object fetch(Uri uri, RequestContext ctx) throws IOException;
}
