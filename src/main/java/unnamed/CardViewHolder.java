package unnamed;

import android.view.View;

/** The holder of a card row of the CardListAdapter. */
public final class CardViewHolder extends BoundViewHolder {
    public CardViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(int position, Object item) {
    }
}
