package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds the content put into a view (pasted, dropped or typed in).
 */
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setSource(int source);
}
