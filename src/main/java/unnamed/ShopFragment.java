/*
 * Builds and runs the shop screen, which has a grid of shop items, an optional promoted song and
 * an optional tile carousel configured by ConfigKeys. createContentView inflates the views and
 * builds the carousel. refresh queues network requests only for data that is still missing, and
 * refreshViews binds whatever shopList and promo hold. Tile and grid clicks launch other
 * activities. onSaveInstanceState and onCreate store and restore the two protobuf messages under
 * the bundle keys, so a restored shopList spares the list request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.PersonalMessagesLibraryActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SettingsTabActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShowToneActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShowSubscriptionActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.VoiceRecorderActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopFragment extends BaseSubscriptionFragment implements ItemClickListener, ShopGridListener, TileClickListener {

	/**
	 * The same keys are used for writing in onSaveInstanceState and for reading in onCreate, so
	 * they must stay in step.
	 */
	private static final String BUNDLE_SHOP_LIST = "shop.list";
	private static final String BUNDLE_PROMO_SONG = "shop.promo";

	public RecyclerView recyclerView;

	public ShopList shopList;
	public Song promo;
	public RelativeLayout promoContainer;
	public TextView titleText;
	public LinearLayout promoLayout;

	/**
	 * Read once, when the fragment is constructed. When it is null, the promoted song is never
	 * requested.
	 */
	public final String shopUrl = ConfigKeys.toneOfTheWeekShopId.getString();
	public boolean promoFetched = false;
	public ViewGroup tileContainer;

	@Override
	public final View createContentView (LayoutInflater inflater, LoadingErrorContentViewFlipper parent) {
		View v = inflater.inflate(R.layout.fragment_shop, parent, false);

		recyclerView = (RecyclerView) v.findViewById(R.id.tones);
		int orientation = getResources().getConfiguration().orientation;
		// Landscape gets 5 columns and portrait gets 3. The spacing decoration below computes the
		// same count, so gaps line up with the columns.
		int spanCount = orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
		recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

		int space = getResources().getDimensionPixelSize(R.dimen.tone_item_padding);
		int currentOrientation = getResources().getConfiguration().orientation;
		int gridSpanCount = currentOrientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
		recyclerView.addItemDecoration(new GridSpacingDecoration(gridSpanCount, space));

		promoContainer = (RelativeLayout) v.findViewById(R.id.promo_tone);
		promoContainer.setBackground(null);
		titleText = (TextView) v.findViewById(R.id.potw_title);
		promoLayout = (LinearLayout) v.findViewById(R.id.promo_layout);

		tileContainer = (ViewGroup) v.findViewById(R.id.shop_tile_container);

		String shopCarouselTitle = (String) ConfigKeys.shopCarousel1Title.getValue();
		ListConfigKey shopCarouselTiles = ConfigKeys.shopCarousel1Tiles;
		List<Tile> shopCarouselTileItems = new ArrayList<>();
		// Each entry has the form NAME or NAME(tag). For "X(abc)", indexOf gives 1, so the page is
		// "X" and the tag is "abc". A NAME that LandingPage does not know is logged and skipped,
		// so the carousel simply leaves that tile out.
		for (String shopCarouselTile : (List<String>) shopCarouselTiles.getValue()) {
			int index = shopCarouselTile.indexOf('(');
			String landingPage = index < 0 ? shopCarouselTile : shopCarouselTile.substring(0, index);
			LandingPage shopCarouselLandingPage;
			try {
				shopCarouselLandingPage = LandingPage.valueOf(landingPage);
			} catch (IllegalArgumentException e) {
				AnalyticsTracker.logError(e);
				continue;
			}
			// The tag is null when there is no '(' or no closing ')'. In both cases the part
			// before any '(' still names the page.
			String tag = index >= 0 && shopCarouselTile.endsWith(")") ?
				shopCarouselTile.substring(index + 1, shopCarouselTile.length() - 1) :
				null;
			shopCarouselTileItems.add(new Tile(shopCarouselLandingPage, tag));
		}

		// The carousel is only built when a title is set and at least one tile parsed. Otherwise
		// the container keeps its inflated contents.
		if (!TextUtils.isEmpty(shopCarouselTitle) && !shopCarouselTileItems.isEmpty()) {
			TileGroup group = new TileGroup(shopCarouselTitle, shopCarouselTileItems);
			tileContainer.removeAllViews();
			FragmentActivity activity = requireActivity();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int screenWidth = displayMetrics.widthPixels;
			GroupListAdapter adapter = new TileGroupAdapter(activity, this, screenWidth);
			adapter.setItems(Collections.singletonList(group));
			// A single tile-group row is built by the list adapter and added directly to the
			// container, so its horizontal insets are adjusted here.
			View item = adapter.getView(0, null, tileContainer);
			TextView itemListTitle = (TextView) item.findViewById(R.id.item_list_title);
			if (itemListTitle != null) {
				int left = 0;
				int top = itemListTitle.getPaddingTop();
				int right = 0;
				int bottom = itemListTitle.getPaddingBottom();
				itemListTitle.setPadding(left, top, right, bottom);
			}
			RecyclerView itemRecycler = (RecyclerView) item.findViewById(R.id.item_recycler);
			if (itemRecycler != null) {
				int left = 0;
				int top = itemRecycler.getPaddingTop();
				int right = 0;
				int bottom = itemRecycler.getPaddingBottom();
				itemRecycler.setPadding(left, top, right, bottom);
			}
			View spinnerContainer = item.findViewById(R.id.spinner_container);
			if (spinnerContainer != null) {
				// Offsets 16dp on each side as negative padding, rounded to whole pixels. At
				// density 2.0, 16 * 2 + 0.5 = 32.5, which gives -32 px.
				int left = -(int) (16 * itemListTitle.getResources().getDisplayMetrics().density + 0.5f);
				int top = spinnerContainer.getPaddingTop();
				int right = -(int) (16 * itemListTitle.getResources().getDisplayMetrics().density + 0.5f);
				int bottom = spinnerContainer.getPaddingBottom();
				spinnerContainer.setPadding(left, top, right, bottom);
			}
			View extraSpace = item.findViewById(R.id.extra_space);
			if (extraSpace != null) {
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) extraSpace.getLayoutParams();
				// Only the left margin is cleared; the top, right and bottom margins are kept.
				lp.setMargins(0, lp.topMargin, lp.rightMargin, lp.bottomMargin);
				extraSpace.setLayoutParams(lp);
			}
			tileContainer.addView(item);
		}

		return v;
	}

	@Override
	public final void refresh (boolean refresh) {
		// Both requests share this one callback, which dispatches back to this fragment.
		DispatchingCallback callback = new DispatchingCallback(6, this);
		List<AuthRequest> requests = new ArrayList<AuthRequest>();
		// The list is only fetched when nothing is cached, either from an earlier load or from the
		// bundle restored in onCreate.
		if (shopList == null) {
			String url = ImageUrlHelper.buildShopsUrl(null);
			ShopList defaultInstance = ShopList.DEFAULT_INSTANCE;
			ShopResponseParser parser = new ShopResponseParser();
			requests.add(new AuthRequest(0, url, parser, callback,
				new ShopRequestListener(this, null)));
		}
		// promoFetched is not restored in onCreate. After recreation the promo is therefore
		// requested again whenever shopUrl is set, even if a saved promo exists.
		if (shopUrl != null && !promoFetched) {
			String url = ImageUrlHelper.buildShopUrl(shopUrl);
			ItemInfo proto = ItemInfo.DEFAULT_INSTANCE;
			ItemInfoBuilder parser = new ItemInfoBuilder();
			requests.add(new AuthRequest(0, url, parser,
				callback, new ShopRequestListener(this)));
		}
		// When nothing needs fetching, the views are bound at once. Otherwise the loading state is
		// shown until the requests come back.
		if (requests.isEmpty()) {
			refreshViews();
		} else {
			showLoading();
			for (AuthRequest request : requests) {
				RbtPlusApplication.instance.addRequest(request);
			}
		}
	}

	public final void refreshViews () {
		// Skipped while the fragment is detached, because the views and resources may be
		// unavailable. When detached, the content state is not switched either.
		if (isAdded()) {
			if (shopList != null) {
				recyclerView.setAdapter(new ShopGridAdapter(shopList.items, this));
			}
			// The promo section becomes visible only once a song is present. It is never hidden
			// again here.
			if (promo != null) {
				promoLayout.setVisibility(View.VISIBLE);

				titleText.setText(ConfigKeys.toneOfTheWeekTitle.getString());
				new SongViewHolder(promoContainer, this).bindItem(promo);
			}

			showContent();
		}
	}

	public final void onTileClick (LandingPage shopCarouselLandingPage, TileAction tag) {
		tag.trackClick(Analytics.getInstance());
		LandingPage landingPage = shopCarouselLandingPage;
		// A CRASH tile throws deliberately, before any intent is built.
		if (shopCarouselLandingPage == LandingPage.CRASH) {
			throw new RuntimeException("crash tile clicked");
		}
		FragmentActivity activity = requireActivity();
		// An intent supplied by the tile's action takes priority. The ordinal switch below only
		// runs when no intent was supplied.
		Intent intent = tag.createIntent(activity);
		if (intent != null) {
			AnalyticsTracker.startActivitySafely(activity, intent);
		} else {
			// Landing pages are matched by their ordinal position
			switch (shopCarouselLandingPage.ordinal()) {
				case 3:
				case 7:
				case 8:
					// landingPage is the same value as the switch subject, so this ordinal is 3, 7
					// or 8. Ordinal 3 opens tab 2, ordinal 8 opens tab 1, and ordinal 7 opens tab
					// 0.
					int landingOrdinal = landingPage.ordinal();
					int tabIndex;
					if (landingOrdinal != 3) {
						tabIndex = landingOrdinal == 8 ? 1 : 0;
					} else {
						tabIndex = 2;
					}
					intent = new Intent(activity, SettingsTabActivity.class);
					intent.putExtra("tabIndex", tabIndex);
					activity.startActivity(intent);
					break;
				case 4:
					// Request codes 100, 101 and 103 tell apart the shout-out, karaoke and normal
					// recordings in the activity's result handling. Ordinals 10 and 11 both use
					// 103.
					activity.startActivityForResult(VoiceRecorderActivity.createIntent(activity, RecordingMode.SHOUTOUT, activity.getString(R.string.new_recording_dialog_title)),
						100);
					break;
				case 5:
					activity.startActivity(new Intent(activity, PersonalMessagesLibraryActivity.class));
					break;
				case 6:
					activity.startActivityForResult(VoiceRecorderActivity.createIntent(activity, RecordingMode.KARAOKE, activity.getString(R.string.karaoke_recording_dialog_title)),
						101);
					break;
				case 10:
				case 11:
					activity.startActivityForResult(VoiceRecorderActivity.createIntent(activity, RecordingMode.NORMAL, activity.getString(R.string.new_recording_dialog_title)),
						103);
					break;
				case 13:
					activity.startActivity(new Intent(activity, ShowSubscriptionActivity.class));
					break;
				// Any ordinal not listed does nothing.
				default:
					break;
			}
		}
	}

	@Override
	public final void onItemClick (View view, Object o) {
		// The grid adapter passes Song items, so any other object would fail this cast.
		Song song = (Song) o;
		Analytics.getInstance();
		song.getId();
		Activity activity = requireActivity();
		Intent intent = ShowToneActivity.newIntent(activity, song, getTitle());
		// Tags the launch as coming from the shop, with shopUrl as the source id, before the tone
		// screen opens.
		AnalyticsTracker.prepareIntent(intent, true, activity, EntrySource.SHOP, shopUrl);
		activity.startActivity(intent);
	}

	@Override
	public final String getTitle () {
		return getString(R.string.shop);
	}

	@Override
	public final void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On a fresh start there is no bundle, so both fields stay null and refresh fetches them.
		if (savedInstanceState != null) {
			byte[] list = savedInstanceState.getByteArray(BUNDLE_SHOP_LIST);
			if (list != null) {
				try {
					ShopList defaultInstance = ShopList.DEFAULT_INSTANCE;
					ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
					shopList = (ShopList) ShopList.PARSER.parseFrom(list, emptyRegistry);
				} catch (InvalidProtocolBufferException e) {
					// Corrupt saved bytes are rethrown unchecked, so a bad bundle fails fast
					// instead of leaving a partial state.
					throw new RuntimeException(e);
				}
			}

			byte[] promo = savedInstanceState.getByteArray(BUNDLE_PROMO_SONG);
			if (promo != null) {
				try {
					Song defaultInstance = Song.DEFAULT_INSTANCE;
					ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
					this.promo = (Song) Song.PARSER.parseFrom(promo, emptyRegistry);
				} catch (InvalidProtocolBufferException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	@Override
	public final void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);

		// Each message is stored only when present, so an absent key on restore means it was never
		// loaded.
		MessageLite list = shopList;
		if (list != null) {
			outState.putByteArray(BUNDLE_SHOP_LIST, list.toByteArray());
		}
		MessageLite promoMessage = promo;
		if (promoMessage != null) {
			outState.putByteArray(BUNDLE_PROMO_SONG, promoMessage.toByteArray());
		}
	}

}
