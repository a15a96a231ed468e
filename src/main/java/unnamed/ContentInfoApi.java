/*
 * Static pass-throughs to android.view.ContentInfo.Builder, a class that exists only from API 31,
 * so callers must check the SDK level before calling any of them.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * The platform's ContentInfo.Builder calls (API 31).
 */
public final class ContentInfoApi {
    /**
     * Only static methods; never instantiated.
     */
    private ContentInfoApi() {
    }

    public static ContentInfo.Builder create(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }
}
