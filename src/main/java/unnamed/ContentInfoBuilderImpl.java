/*
 * Implements ContentInfoBuilder over the platform ContentInfo.Builder: each setter forwards to
 * ContentInfoApi on the single held builder, and build wraps the platform ContentInfo first in
 * ContentInfoImpl and then in ContentInfoCompat.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilderImpl implements ContentInfoBuilder {
	public final ContentInfo.Builder contentInfoBuilder;

	public ContentInfoBuilderImpl(ClipData clip, int source) {
		contentInfoBuilder = ContentInfoApi.create(clip, source);
	}

	@Override
	public final ContentInfoCompat build() {
		return new ContentInfoCompat(new ContentInfoImpl(contentInfoBuilder.build()));
	}

	@Override
	public final void setExtras(Bundle extras) {
		ContentInfoApi.setExtras(contentInfoBuilder, extras);
	}

	@Override
	public final void setLinkUri(Uri linkUri) {
		ContentInfoApi.setLinkUri(contentInfoBuilder, linkUri);
	}

	@Override
	public final void setSource(int source) {
		ContentInfoApi.setSource(contentInfoBuilder, source);
	}
}
