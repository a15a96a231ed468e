package unnamed;

import com.android.volley.Response;

import java.util.Arrays;

/**
 * Takes the answer of one search section into its slot of the search screen's results; once the
 * artist, title and recommended slots are all filled, the screen shows them.
 */
public final class SectionDispatcher implements Response.Listener<Object> {
    public final SearchResultsFragment2 fragment;
    public final SearchSection section;
    public final int kind;

    public SectionDispatcher(SearchResultsFragment2 fragment, SearchSection section, int kind) {
        this.fragment = fragment;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        ItemInfo[] results = this.fragment.results;
        results[this.section.ordinal()] = (ItemInfo) response;
        if (results[0] != null && results[1] != null && results[2] != null) {
            this.fragment.setData(Arrays.asList(results));
        }
    }
}
