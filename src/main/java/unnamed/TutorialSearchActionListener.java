/*
 * Handles the search action of a text field in a ShopToneGridFragment: a query of at least two
 * characters opens TutorialSearchActivity for a result, and anything shorter shows an error
 * dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.activity.TutorialSearchActivity;

public final class TutorialSearchActionListener implements TextView.OnEditorActionListener {
    public final ShopToneGridFragment fragment;

    public TutorialSearchActionListener(final ShopToneGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView view, final int actionId, final KeyEvent keyEvent) {
        // 3 is the IME "search" action
        if (actionId == 3) {
            final String searchKey = view.getText().toString();
            // Example: "a" shows the error while "ab" starts the search; the text is not trimmed,
            // so spaces count toward the length.
            if (searchKey.length() >= 2) {
                final Context context = this.fragment.requireContext();
                final Intent intent = new Intent(context, TutorialSearchActivity.class);
                intent.putExtra("searchKey", searchKey);
                // Request code 1 is the code the fragment's result callback receives when the
                // search activity returns.
                this.fragment.startActivityForResult(intent, 1);
            } else {
                BaseDialogFragment.showError(2131952287, 2131952286, DialogButtonType.DISMISS, 2131952632,
                        this.fragment.requireFragmentManager());
            }
            // Returning true consumes the search action whether or not a search started; other
            // actions return false and keep their default handling.
            return true;
        }
        return false;
    }
}
