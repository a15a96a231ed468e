/*
 * Sends every view creation requested of a LayoutInflater through the inflater from
 * ViewInflationHubAccess.get(). It packs name, context, attributes and parent into an
 * InflationRequest, with the wrapped factory inside a FallbackFactory.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public class InflaterFactoryWrapper implements LayoutInflater.Factory2 {
    public final FallbackFactory delegate;

    public InflaterFactoryWrapper(LayoutInflater.Factory2 delegate) {
        this.delegate = new FallbackFactory(delegate);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        // The parentless form forwards with a null parent.
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        ViewInflationHub.companion.getClass();
        return ViewInflationHubAccess.get().inflate(
                new InflationRequest(name, context, attrs, parent, this.delegate)).view;
    }
}
