package unnamed;

import android.view.ContentInfo;

/**
 * Content put into a view, held as the platform's ContentInfo.
 */
public class PlatformContent {
    public final ContentInfo contentInfo;

    public PlatformContent(ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    public final ContentInfo toContentInfo() {
        return contentInfo;
    }
}
