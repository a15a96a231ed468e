/*
 * Runs a search for the "searchKey" argument and shows the artist matches, the title matches and,
 * only when both are empty, a set of recommended tones in one sectioned list. load sends one
 * authenticated request per search section, all through a shared DispatchingCallback. onResult
 * casts what it receives to a list read by position (0 artist, 1 title, 2 recommended) and fills
 * the adapters that createAdapter built in a fixed order. Clicks open either an artist's tone list
 * or a tone's detail screen, and the intent carries the search key for analytics.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.ArtistToneListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionedSearchResultsFragment extends RequestListFragment
    implements AdapterView.OnItemClickListener, ItemClickListener {
  /**
   * One slot per search section, so results is indexed the same way as the requests that load
   * sends.
   */
  public static final int SECTION_COUNT = SearchSection.values().length;
  public ItemInfo[] results = new ItemInfo[SECTION_COUNT];
  /**
   * The flag is read once, when the fragment is constructed, so later changes to it do not alter
   * how clicks are routed.
   */
  public final boolean appPaused = RbtPlusApplication.instance.paused;

  public SectionedSearchResultsFragment() {
    super(new ItemInfoBuilder(), 0);
  }

  /**
   * An empty or null key sends no requests; only the artist and title slots are set to zero-count
   * results, and the recommended slot keeps its earlier value or null, which onResult accepts.
   */
  @Override public final void load() {
    String searchKey = getSearchKey();
    if (TextUtils.isEmpty(searchKey)) {
      ItemInfoBuilder emptyArtists = new ItemInfoBuilder();
      emptyArtists.setTotalCount(0);
      results[0] = emptyArtists.build();
      ItemInfoBuilder emptyTitles = new ItemInfoBuilder();
      emptyTitles.setTotalCount(0);
      results[1] = emptyTitles.build();
      setData(Arrays.asList(results));
      return;
    }

    // A fresh array drops the results of any earlier search.
    results = new ItemInfo[SECTION_COUNT];
    DispatchingCallback callback = new DispatchingCallback(6, this);

    for(SearchSection type : SearchSection.values()) {
      // This section never gets its own request.
      if(SearchSection.RECOMMENDED_TONES_NO_RESULTS == type) {
        continue;
      }

      int maxItems;

      // In landscape every section asks for the configured shop maximum; in portrait each section
      // uses its own page size.
      if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        maxItems = ConfigKeys.rbtShopMaxListSize.getInt();
      }
      else {
        maxItems = type.pageSize;
      }

      // Page 1 is always requested; the title section uses the title-search URL and every other
      // section uses the general search URL.
      String url = type == SearchSection.TITLE ? ImageUrlHelper.buildTitleSearchUrl(searchKey, maxItems, 1) : ImageUrlHelper.buildSearchUrl(searchKey, maxItems, 1);
      // The recommended tones, shown when nothing matched, are the configured shop's, whatever the key.
      if (type == SearchSection.RECOMMENDED_TONES) {
        url = ImageUrlHelper.buildShopUrl(ConfigKeys.recommendedTonesShopId.getString());
      }

      // Ties each response to the section it belongs to.
      SectionDispatcher sectionListener = new SectionDispatcher(this, type,  22);
      AuthRequest request = new AuthRequest(0, url, new ItemInfoBuilder(), callback, sectionListener);
      RbtPlusApplication.instance.addRequest(request);
    }
  }

  /**
   * Binds data to the ListView.
   *
   * @param data The object containing data.
   * @param outIn The ListAdapter to which the data should be bound.
   */
  @SuppressWarnings("unchecked")
  @Override public final void onResult(Object data, ListAdapter outIn) {
    // This local list shadows the results field.
    List<ItemInfo> results = (List<ItemInfo>)data;
    ItemAdapter itemAdapter = (ItemAdapter)outIn;
    LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
    ItemInfo titleResult = results.get(1);
    ItemInfo artistResult = results.get(0);
    ItemInfo recommended = results.get(2);
    boolean suggest = false;

    int suggestionMessage;

    // With 0 artists and 3 titles, the first message is used and suggest stays false; with 0 of
    // each, the second message is used and the recommended section may appear.
    if(artistResult.totalCount > 0 || titleResult.totalCount > 0) {
      suggestionMessage = 2131952291;
    }
    else {
      suggestionMessage = 2131952292;
      suggest = true;
    }

    // Section 0 is the fixed header inflated in createAdapter, and its text includes the search
    // key.
    SingleViewAdapter path = (SingleViewAdapter)itemAdapter.getSection(0);
    TextView header = path.view.findViewById(2131428217);
    header.setText(getString(suggestionMessage, getSearchKey()));

    bindResultSection(layoutInflater, artistResult, (SingleViewAdapter)itemAdapter.getSection(1), (SectionAdapter)itemAdapter.getSection(2), 2131820552);
    bindResultSection(layoutInflater, titleResult, (SingleViewAdapter)itemAdapter.getSection(3),  (SectionAdapter)itemAdapter.getSection(4), 2131820553);
    SingleViewAdapter recommendedHeader = (SingleViewAdapter)itemAdapter.getSection(5);
    ItemHolder recommendedItems = (ItemHolder)itemAdapter.getSection(6);
    // The recommended section is shown only when it has data, a positive count and no other
    // matches; otherwise both its header and its items are cleared.
    if (recommended == null || recommended.totalCount <= 0 || !suggest) {
      recommendedItems.setItems(null);
      recommendedHeader.setView(null);


    } else {
      recommendedHeader.setView(layoutInflater.inflate(2131624129, (ListView) listView, false));
      recommendedItems.setItems(recommended.items);
    }
  }

  public final String getSearchKey() {
    return getArguments().getString("searchKey");
  }

  /**
   * Inflates a new header on each call, so rebinding replaces the old view rather than updating
   * it; the footer's inner adapter must be an ItemHolder.
   */
  public final void bindResultSection(final LayoutInflater layoutInflater, final ItemInfo result, final SingleViewAdapter header, final SectionAdapter footer, int quantityRes) {
    int resultCount = result.totalCount;
    View view = layoutInflater.inflate(2131624131, (ListView) listView, false);
    TextView textView = view.findViewById(2131428217);
    // The plural form follows the count, so a count of 1 and a count of 5 can use different
    // wording.
    textView.setText(getResources().getQuantityString(quantityRes, resultCount, resultCount));
    header.setView(view);
    ((ItemHolder) footer.inner).setItems(result.items);
    // State 3 is set once the items reach the configured cap or cover the total, for example 10
    // items of a total of 10; otherwise the footer's state is left unchanged.
    if (result.items.size() >= ConfigKeys.rbtShopMaxListSize.getInt() || result.items.size() >= result.totalCount) {
      footer.setState(3);
    }
  }

  /**
   * The item must be a Song. While appPaused is set, the tone opens through ToneNavigator without
   * analytics tagging.
   */
  @Override public final void onItemClick(View view, Object item) {
    Song tone = (Song) item;
    Context context = view.getContext();
    if (appPaused) {
      ToneNavigator.openTone(context, tone);
    } else {
      Intent nextIntent = ShowToneActivity.newIntent(context, tone, getTitle());
      AnalyticsTracker.prepareIntent(nextIntent, true, context, EntrySource.SEARCH, getSearchKey());
      context.startActivity(nextIntent);
    }
  }

  /**
   * Also used as the caption passed to ShowToneActivity.
   */
  @Override public final String getTitle() {
    return getString(2131952631, getSearchKey());
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Analytics.getInstance();
    Analytics.getInstance();
  }

  /**
   * Callback method to be invoked when an item in this AdapterView has been clicked.
   * <p>
   * Implementers can call getItemAtPosition(position) if they need to access the data associated
   * with the selected item.
   *
   * @param parent The AdapterView where the click happened.
   * @param view The view within the AdapterView that was clicked (this will be a view provided by
   * the adapter)
   * @param position The position of the view in the adapter.
   * @param id The row id of the item that was clicked.
   */
  @SuppressWarnings("unchecked")
  @Override public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Object item = parent.getItemAtPosition(position);
    // Rows that are not a Song, such as headers, are ignored.
    if (item instanceof Song) {
      Song tone = (Song)item;
      Adapter adapter = parent.getAdapter();

      // List headers shift positions, so the offset is removed to index the ItemAdapter's own
      // sections.
      if (adapter instanceof HeaderViewListAdapter) {
        HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
        adapter = headerAdapter.getWrappedAdapter();
        position -= headerAdapter.getHeadersCount();
      }

      ItemAdapter instanceAdapter = (ItemAdapter)adapter;
      int section = -1;

      // find the index of the section adapter that holds the position
      int range = -1;
      int i = 0;

      // range is the cumulative last index; with section counts 1, 1 and 3 the ranges are 0, 1 and
      // 4, so position 3 lands in section 2.
      for (ListAdapter listAdapter : (List<ListAdapter>)instanceAdapter.sections) {
        range += listAdapter.getCount();
        if (position <= range) {
          section = i;
          break;
        }

        i++;
      }

      Context context = view.getContext();
      Intent nextIntent;

      // results of the first two calls in each branch are unused
      if (section == 2) {
        Analytics.getInstance();
        tone.getArtist();
        String artistName = tone.getArtist();
        nextIntent = new Intent(context, ArtistToneListActivity.class);
        nextIntent.putExtra("artistName", artistName);
      } else {
        Analytics.getInstance();
        tone.getId();
        nextIntent = ShowToneActivity.newIntent(context, tone, getTitle());
      }

      AnalyticsTracker.prepareIntent(nextIntent, true, context, EntrySource.SEARCH, getSearchKey());
      context.startActivity(nextIntent);
    }
  }

  @Override public final void onPause() {
    // Pending requests are cancelled before the superclass pauses.
    cancelLoading();
    Analytics.getInstance();
    Analytics.getInstance();
    super.onPause();
  }

  /**
   * Returns null until both the artist and title slots are filled; otherwise it maps three
   * resource-string keys to the search key, the artist count and the title count.
   */
  public final Map getAnalyticsParams() {
    if (results[0] == null || results[1] == null) {
      return null;
    }

    Map<String, Object> result = new HashMap<>();
    result.put(getString(2131952542), getSearchKey());
    result.put(getString(2131952519), results[0].totalCount);
    result.put(getString(2131952541), results[1].totalCount);
    return result;
  }

  public final Object getHeaderForQuery(String query) {
    return null;
  }

  /**
   * The order of entries fixes the section indices that onResult and onItemClick depend on:
   * message header, artist header, artist section, title header, title section, recommended
   * header, recommended items.
   */
  @Override public final ListAdapter createAdapter(final Context context) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    List<ListAdapter> adapterList = new ArrayList<>();
    View view = layoutInflater.inflate(2131624128, (ListView) listView, false);
    adapterList.add(new SingleViewAdapter(view, false));
    // Header slots start empty and get their views in onResult.
    adapterList.add(new SingleViewAdapter(null, false));
    adapterList.add(new SectionAdapter(this, context, new ArtistListAdapter(context),
            SearchSection.ARTIST));
    adapterList.add(new SingleViewAdapter(null, false));
    ItemHolder titleHolder;
    // The layout is chosen from the application flag at the moment the adapter is built.
    if(RbtPlusApplication.instance.paused) {
      titleHolder = new ItemHolder(context,  2131624117,  this);
    }
    else {
      titleHolder = new ItemHolder(context, 2131624120, this);
    }

    adapterList.add(new SectionAdapter(this, context,
            titleHolder,
            SearchSection.TITLE));
    adapterList.add(new SingleViewAdapter(null, false));
    ItemHolder itemHolder;
    if(RbtPlusApplication.instance.paused) {
      itemHolder = new ItemHolder(context,  2131624117,  this);
    }
    else {
      itemHolder = new ItemHolder(context, 2131624120, this);
    }
    // Unlike artist and title, the recommended items are added bare rather than wrapped in a
    // SectionAdapter.
    adapterList.add(itemHolder);
    return new ItemAdapter(adapterList);
  }
}
