package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * The tones offered by the ringback tone selection of the intro flow (its "URL" argument), one
 * tone row each; a tapped tone opens its detail screen.
 */
public class RbtSelectionFragment extends ToneListFragment {
    @Override
    public ListAdapter createAdapter(Context context) {
        return new ItemHolder(context, R.layout.row_tone, this);
    }
}
