package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what the click does: 9, an AbstractLoadingFragment's error
 * view retry, which shows loading and reloads.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        AbstractLoadingFragment fragment = (AbstractLoadingFragment) this.target;
        fragment.showLoading();
        fragment.resetExpiry();
    }
}
