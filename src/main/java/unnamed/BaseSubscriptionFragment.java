package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

/**
 * A loading screen whose content the subclass makes (createContentView, the flipper's third child)
 * and loads (refresh): it shows loading until the subclass shows its content or an error. The view
 * is loaded once it exists (refresh(false)); an expired page and the error view's retry reload it
 * (refresh(true)).
 */
public abstract class BaseSubscriptionFragment extends AbstractLoadingFragment {
    public View contentView;

    public abstract View createContentView(LayoutInflater inflater, LoadingErrorContentViewFlipper flipper);

    public abstract void refresh(boolean force);

    @Override
    public final void refresh() {
        refresh(true);
    }

    @Override
    public void onLoadError(Throwable t) {
        showError(t);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView = createContentView(inflater, this.flipper);
        if (this.contentView != null) {
            this.flipper.addView(this.contentView);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh(false);
    }
}
