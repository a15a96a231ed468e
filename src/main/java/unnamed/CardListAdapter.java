/*
 * List adapter that inflates its rows from a fixed layout and wraps each row view in a
 * CardViewHolder.
 */
package unnamed;

import android.view.View;

public final class CardListAdapter extends HolderListAdapter {
    public CardListAdapter(androidx.fragment.app.FragmentActivity fragment) {
        super(fragment, 2131624127);
    }

    @Override
    public final BoundViewHolder createViewHolder(View view) {
        return new CardViewHolder(view);
    }
}
