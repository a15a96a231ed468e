package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.android.volley.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays tone search results; picking one returns its id to the calling activity.
 */
public class SearchResultsFragment extends RequestListFragment<ItemInfo, ItemAdapter> implements AdapterView.OnItemClickListener {
    @Override
    public final ListAdapter createAdapter(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int sectionType = ItemAdapter.SECTION_TYPE;
        List sections = new ArrayList();
        View headerView = inflater.inflate(R.layout.fragment_search_results_header, (ListView) listView, false);
        sections.add(new SingleViewAdapter(headerView, false));
        // The tone rows sit inside a load-more section. State 3 is used when everything is loaded,
        // and state 1 when more pages remain.
        loadMoreAdapter = new LoadMoreSection(this, context, new ItemHolder(context, R.layout.row_tone), 1);
        loadMoreAdapter.setState(3);
        sections.add(loadMoreAdapter);
        return new ItemAdapter(sections);
    }

    public int page = 1;
    public ArrayList<Song> accumulatedTones = null;
    public LoadMoreSection loadMoreAdapter;

    @Override
    public final Request createRequest(String item) {
        DispatchingCallback callback = new DispatchingCallback(11, this);
        String searchKey = getArguments().getString("searchKey");
        int currentPage = page;
        String baseUrl = ImageUrlHelper.baseUrl;
        // Each request asks for 25 results from the current page. The page number advances only
        // after a non-empty result.
        String url = ImageUrlHelper.baseUrl + "/content/rbt/search/keyword?keyword=" + ImageUrlHelper.encode(searchKey) + "&pageSize=25&page=" + currentPage;
        ItemInfo defaultInfo = ItemInfo.DEFAULT_INSTANCE;
        ItemInfoBuilder factory = new ItemInfoBuilder();
        return new AuthRequest(0, url, factory, callback, callback);
    }

    @Override
    public final void onResult(Object res, ListAdapter adapt) {
        ItemInfo result = (ItemInfo) res;
        ItemAdapter adapter = (ItemAdapter) adapt;

        TextView title = (TextView) ((SingleViewAdapter) adapter.getSection(0)).view.findViewById(R.id.txtSearchHeader);
        // The header text depends on the total count reported by the server, not on how many items
        // this page returned.
        if (result.totalCount > 0) title.setText(getString(R.string.search_results_tones, getArguments().getString("searchKey")));
        else title.setText(getString(R.string.search_failed_with_query, getArguments().getString("searchKey")));

        // Empty pages leave the page number, list and load-more state unchanged.
        if (result.getItemCount() > 0) {
            page++;
            if (accumulatedTones == null) accumulatedTones = new ArrayList<>();
            accumulatedTones.addAll(result.items);
            ((ItemHolder) loadMoreAdapter.inner).setItems(accumulatedTones);
            // Loading stops once the accumulated count reaches the server's reported total.
            boolean allLoaded = accumulatedTones.size() >= result.totalCount;
            loadMoreAdapter.setActive(true);
            loadMoreAdapter.setState(allLoaded ? 3 : 1);
        }
    }

    @Override
    public final Object createResult(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public final String getScreenName() {
        return "fragmentsearchResultsTutorial";
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);

        if (item instanceof Song) {
            Song tone = (Song) item;
            // The selection is only recorded while the application reports that it has state.
            if (RbtPlusApplication.instance.hasState()) { UgcRepository.recordSelection(tone); }

            Intent toneSelect = new Intent();
            toneSelect.putExtra("selectedTone", tone.getId());
            toneSelect.setAction("com.altarel.mobile.android.rbtplus.TONE_SELECTED");

            Activity current = requireActivity();
            // Returns the tone id under "selectedTone" and closes the activity.
            current.setResult(Activity.RESULT_OK, toneSelect);
            current.finish();
        }
    }
}
