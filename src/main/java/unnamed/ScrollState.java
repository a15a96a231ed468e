package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The recycler view's state during a smooth scroll.
 */
public final class ScrollState {
    public final RecyclerView.State state;

    public ScrollState(RecyclerView.State state) {
        this.state = state;
    }
}
