package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the answer of one search section into its slot of the search screen's results (the artist
 * section's tones grouped by artist); once the artist, title and recommended slots are all filled,
 * the screen shows them.
 */
public final class SectionDispatcher implements Response.Listener<Object> {
    public final SectionedSearchResultsFragment fragment;
    public final SearchSection section;
    public final int kind;

    public SectionDispatcher(SectionedSearchResultsFragment fragment, SearchSection section, int kind) {
        this.fragment = fragment;
        this.section = section;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (this.section == SearchSection.RECOMMENDED_TONES) {
            // The recommended tones go through their own slot handling (at most five, in random order where configured).
            new DispatchingCallback(new ToneSlots(this.fragment.results) {
                @Override
                public void showSlots(List lists) {
                    fragment.setData(lists);
                }
            }).onResponse(response);
            return;
        }
        ItemInfo[] results = this.fragment.results;
        results[this.section.ordinal()] = this.section == SearchSection.ARTIST ? artists((ItemInfo) response) : (ItemInfo) response;
        if (results[0] != null && results[1] != null && results[2] != null) {
            this.fragment.setData(Arrays.asList(results));
        }
    }

    /** The artist section lists each artist of the tones found once (by its first tone), counted by artists. */
    static ItemInfo artists(ItemInfo tones) {
        Map<String, Song> byArtist = new LinkedHashMap<>();
        for (Song tone : tones.items) {
            byArtist.putIfAbsent(tone.getArtist(), tone);
        }
        ItemInfoBuilder artists = new ItemInfoBuilder();
        artists.addAllItems(new ArrayList<>(byArtist.values()));
        artists.setTotalCount(byArtist.size());
        return artists.build();
    }
}
