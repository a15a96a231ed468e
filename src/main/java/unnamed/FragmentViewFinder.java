/*
 * Finds views for a dialog fragment. A lookup goes to the fallback holder when that holder can
 * handle it, and otherwise to the fragment's dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class FragmentViewFinder extends ViewHolderBase {
    public final DialogFragment fragment;
    public final ViewHolderBase fallback;

    public FragmentViewFinder(DialogFragment dialogFragment, ViewHolderBase viewHolderBase) {
        this.fragment = dialogFragment;
        this.fallback = viewHolderBase;
    }

    @Override
    public final View getChildView(int i) {
        if (this.fallback.canHandle()) {
            return this.fallback.getChildView(i);
        }
        // getDialog is null when the fragment has no dialog; then no view is found and null is
        // returned.
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            return dialog.findViewById(i);
        }
        return null;
    }

    /**
     * True when the fallback can handle it or the fragment shows a dialog.
     */
    @Override
    public final boolean canHandle() {
        // Unlike getChildView, this can report true while getDialog is still null, because showing
        // a dialog is a setting of the fragment.
        return this.fallback.canHandle() || this.fragment.getShowsDialog();
    }
}
