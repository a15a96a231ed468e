/*
 * Adapts the platform OnReceiveContentListener to a ContentListener: incoming ContentInfo is
 * wrapped in a ContentPayload for the delegate, and its answer is converted back.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;

import java.util.Objects;

public final class ReceiveContentAdapter implements OnReceiveContentListener {
    public final ContentListener delegate;

    public ReceiveContentAdapter(ContentListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo info) {
        ContentPayload payload = new ContentPayload(new PlatformContent(info));
        ContentPayload result = ((ContentReceiver) this.delegate).onReceive(view, payload);
        if (result == null) {
            return null;
        }
        // Getting the same payload back returns the original ContentInfo unconverted; null means
        // the delegate consumed everything.
        if (result == payload) {
            return info;
        }
        ContentInfo unwrapped = result.impl.toContentInfo();
        Objects.requireNonNull(unwrapped);
        return unwrapped;
    }
}
