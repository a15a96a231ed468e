package unnamed;

import android.view.ContentInfo;

/**
 * The platform content that ContentInfoBuilderImpl builds (a PlatformContent).
 */
public final class ContentInfoImpl extends PlatformContent {
    public ContentInfoImpl(ContentInfo contentInfo) {
        super(contentInfo);
    }
}
