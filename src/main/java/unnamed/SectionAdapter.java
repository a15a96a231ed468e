package unnamed;

import android.content.Context;
import android.widget.ListAdapter;

/**
 * A search result section: its rows and a footer while more results than shown exist.
 */
public final class SectionAdapter extends LoadMoreSection {
    public final SearchSection section;

    public SectionAdapter(RequestListFragment owner, Context context, ListAdapter inner, SearchSection section) {
        super(owner, context, inner, STATE_MORE);
        this.section = section;
    }
}
