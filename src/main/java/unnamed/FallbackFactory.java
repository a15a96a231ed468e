package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import io.github.inflationx.viewpump.FallbackViewCreator;

/**
 * Creates a view with the layout inflater's own factory when no interceptor gives one.
 */
public final class FallbackFactory implements FallbackViewCreator {
    public final LayoutInflater.Factory2 delegate;

    public FallbackFactory(LayoutInflater.Factory2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return delegate.onCreateView(parent, name, context, attrs);
    }
}
