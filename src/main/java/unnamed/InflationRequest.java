package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view to inflate: its tag name, context, attributes, parent, and the factory that makes it
 * when nothing else does.
 */
public final class InflationRequest {
    public final String name;
    public final Context context;
    public final AttributeSet attrs;
    public final View parent;
    public final FallbackFactory fallback;

    public InflationRequest(String name, Context context, AttributeSet attrs, View parent, FallbackFactory fallback) {
        this.name = name;
        this.context = context;
        this.attrs = attrs;
        this.parent = parent;
        this.fallback = fallback;
    }
}
