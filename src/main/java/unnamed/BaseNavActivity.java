/*
 * Base screen for activities that share one navigation frame. setContentView wraps each layout in
 * a frame with a toolbar, and configureNavigation then picks a navigation mode from the
 * application state and the requested mode. It either sets up or locks the drawer, and builds the
 * custom action bar title. Mode 1 shows the drawer list with its indicator. Mode 3 is forced
 * whenever the application state is not NONE and makes the home button go back. The options menu
 * offers either an inline search view with delayed suggestions or a plain search action that opens
 * the search screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.AccessibilityActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.AccountAdminActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.AuthenticationActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.CallerListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DataPrivacyStatementActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.DefaultSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.FaqListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.GroupListActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.PersonalMessagesLibraryActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SearchActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UserLibraryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseNavActivity extends BaseActivity implements SearchView.OnQueryTextListener {
	public static final int DEFAULT_NAV_MODE;

	public boolean searchEnabled;
	/**
	 * Effective mode chosen by configureNavigation: 3 whenever the application state is not NONE,
	 * otherwise the requested value. The menu handlers and onResume behaviour depend on it.
	 */
	public int navigationMode;
	public NavDrawerToggle drawerToggle;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public NavDrawerAdapter drawerAdapter;

	/**
	 * Built together with suggestionsAdapter and handler in createSuggestionsAdapter, so all three
	 * exist only once suggestions have been wired into the search view.
	 */
	public SeekTableHolder suggestionsController;
	public SimpleCursorAdapter suggestionsAdapter;
	/**
	 * Trimmed text of the last non-empty query change, stored just before a delayed suggestion
	 * task is posted.
	 */
	public String queryText;
	/**
	 * Created only by createSuggestionsAdapter; onQueryTextChange posts and cancels the delayed
	 * suggestion tasks on it.
	 */
	public Handler handler;

	static {
		DEFAULT_NAV_MODE = 0;
	}

	/**
	 * Reads a boolean resource. When true, the menu shows the separate up item and the action bar
	 * gets no home-as-up button.
	 */
	public boolean showsUpMenuItem() {
		return getResources().getBoolean(2131034133);
	}

	/**
	 * Configures the drawer, the title and the up navigation of this screen.
	 * Mode 1 shows the navigation sidebar.
	 */
	public final void configureNavigation(int mode,
									   boolean enableSearch,
									   CharSequence title) {

		// If the application is in a non-NONE state this screen does not support, the drawer is
		// locked and nothing else is configured: not the search flag, the mode or the action bar.
		if (RbtPlusApplication.instance.state != AppMode.NONE
			&& !supportsAppMode(RbtPlusApplication.instance.state)) {
			lockDrawer();
			return;
		}

		searchEnabled = enableSearch;
		// Any non-NONE state that gets past the check above replaces the requested mode with 3.
		// For example, a request for mode 1 in such a state gets no drawer list and no indicator.
		navigationMode = RbtPlusApplication.instance.state != AppMode.NONE
				? 3
				: mode;

		if (drawerSupported) {
			// requireViewById throws if the layout has no nav_container, so screens with
			// drawerSupported set must include it.
			drawerLayout = ActivityCompat.requireViewById(this, R.id.nav_container);
			if (navigationMode == 1) {
				drawerList = drawerLayout.findViewById(R.id.nav_drawer);
				drawerAdapter = new NavDrawerAdapter(this);
				drawerList.setAdapter(drawerAdapter);
				drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
			} else {
				// Lock mode 1 keeps the drawer closed for every mode other than 1.
				drawerLayout.setDrawerLockMode(1);
			}

			drawerToggle = new NavDrawerToggle(this,
												  this,
												  drawerLayout);
			// The toggle is created for every mode, but it shows the drawer indicator only in mode
			// 1. Registering it as a drawer listener lets it follow drawer slides.
			boolean indicatorEnabled = navigationMode == 1;
			drawerToggle.setDrawerIndicatorEnabled(indicatorEnabled);
			if (drawerToggle != null) {
				drawerLayout.addDrawerListener(drawerToggle);
			}
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}

		actionBar.setCustomView(R.layout.nav_title);

		TextView version = actionBar.getCustomView().findViewById(R.id.version_tv);
		version.setText(title);

		if (searchEnabled) {
			version.setPadding(version.getPaddingLeft(),
							   version.getPaddingTop(),
							   0,
							   version.getPaddingBottom());
		}

		// The home-as-up button is used unless the separate up menu item is shown. Otherwise it
		// appears when the drawer is supported or the mode is not 1, so only mode 1 without drawer
		// support gets neither.
		boolean hasUpButton = !showsUpMenuItem() && (drawerSupported
				|| navigationMode != 1);

		if (hasUpButton) {
			actionBar.setHomeAsUpIndicator(getDrawable(2131099676));
		}

		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(hasUpButton);
		actionBar.setDisplayShowTitleEnabled(false);

		// The final title setup is posted to the custom view's queue, so it runs after the current
		// configuration pass finishes.
		actionBar.getCustomView().post(new TaskRunnable(10, actionBar));
	}

	/**
	 * Locks the drawer closed.
	 */
	public final void lockDrawer() {
		// configureNavigation can call this before drawerLayout is assigned, so the container is
		// looked up here, but only when the drawer is supported.
		if (drawerLayout == null && drawerSupported) {
			drawerLayout = findViewById(R.id.nav_container);
		}
		if (drawerLayout != null) {
			drawerLayout.setDrawerLockMode(1);
		}

		// onDrawerLocked runs even when no drawer layout was found.
		onDrawerLocked();
	}

	@Override
	public void onBackPressed() {
		Analytics.getInstance().getClass();
		// drawerList is set only in mode 1, so in every other mode back goes straight to the
		// superclass.
		if ((drawerList != null) && drawerLayout.isDrawerOpen(drawerList)) {
			// if the nav drawer is open close it
			drawerLayout.closeDrawers();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Brings the toggle's indicator in line with the drawer's open or closed state after state
		// restore has finished.
		if (drawerToggle != null) {
			drawerToggle.syncState();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only in mode 1. Entries are rebuilt on every resume, so the last item
		// follows the current fallback flag each time.
		if (drawerAdapter != null) {
			List<NavDrawerItem> entries = new ArrayList<>();
			entries.add(NavDrawerAdapter.entry(2131952173, 2131231075,
											HomeActivity.createIntent(this)));
			entries.add(NavDrawerAdapter.entry(2131952180, 2131231089,
											ShopSwipeTabActivity.newIntent(this)));
			// Type 2 items carry only a label, with no icon, intent or action.
			entries.add(new NavDrawerItem(2, 2131952177, 0, null, null));
			entries.add(NavDrawerAdapter.entry(2131952162,
											2131231077, new Intent(this,
																				 CallerListActivity.class)));
			entries.add(NavDrawerAdapter.entry(2131952166, 2131231066,
											DefaultSettingsActivity.createIntent(this)));
			entries.add(NavDrawerAdapter.entry(2131952172, 2131231073,
											new Intent(this, GroupListActivity.class)));

			entries.add(new NavDrawerItem(2, 2131952179, 0, null, null));
			entries.add(NavDrawerAdapter.entry(2131952174, 2131231084,
											new Intent(this, PersonalMessagesLibraryActivity.class)));
			entries.add(NavDrawerAdapter.entry(2131952178, 2131231087,
											new Intent(this, UserLibraryActivity.class)));
			entries.add(NavDrawerAdapter.entry(2131952160, 2131231081,
											new Intent(this, AccountAdminActivity.class)));

			entries.add(NavDrawerAdapter.entry(2131952169, 2131231068,
											new Intent(this, FaqListActivity.class)));
			entries.add(NavDrawerAdapter.entry(2131952165, 2131231086,
											new Intent(this, DataPrivacyStatementActivity.class)));
			Intent aboutIntent = new Intent(this, AccessibilityActivity.class);
			aboutIntent.putExtra("webView.url.extra", ImageUrlHelper.pageUrl(getString(2131951644)));
			entries.add(NavDrawerAdapter.entry(2131952159, 2131231064,
											aboutIntent));
			entries.add(new NavDrawerItem(2, 2131952161, 0, null, null));
			if (FeatureFlags.instance.hasFallback()) {
				// Type 1 items carry a runnable action instead of an intent; the other branch
				// opens the authentication screen with a login action.
				NavActionRunnable action = new NavActionRunnable(this, 1);
				entries.add(new NavDrawerItem(1,
												2131952176,
												2131231080, null,
												action));
			} else {
				entries.add(NavDrawerAdapter.entry(2131952175, 2131231079,
												AuthenticationActivity.createIntent(this,
																		"com.altarel.mobile.android.rbtplus.LOGIN")));
			}

			// setItems receives a fixed-size list backed by a fresh array, separate from entries.
			drawerAdapter.setItems(Arrays.asList(entries.toArray(new NavDrawerItem[]{})));
		}
	}

	/**
	 * Wraps the layout in the navigation frame and installs its toolbar as the action bar.
	 */
	@Override
	public final void setContentView(int layoutResID) {
		// The frame is inflated without a parent. The screen's own layout is then inflated into
		// content_stub with attachToRoot true, so it becomes the stub's child.
		View view = getLayoutInflater().inflate(2131624066, null);

		FrameLayout stub = view.findViewById(R.id.content_stub);
		getLayoutInflater().inflate(layoutResID, stub, true);

		super.setContentView(view);

		// The frame's toolbar becomes the action bar that configureNavigation later customizes.
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
	}

	/**
	 * Shows the logout fragment unless it has already been added.
	 */
	public final void showLogoutFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// The tag lookup stops repeated calls from adding a second logout fragment. Container id 0
		// adds it without attaching a view.
		if (fm.findFragmentByTag("LogoutFragment") == null) {
			LogoutFragment frag = new LogoutFragment();
			fm.beginTransaction().add(0, frag, "LogoutFragment").commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer only while the indicator is enabled, which
		// configureNavigation does only in mode 1.
		if (drawerToggle != null && item != null && item.getItemId() == android.R.id.home
			&& drawerToggle.isDrawerIndicatorEnabled()) {
			drawerToggle.toggle();
			return true;
		}

		int id = item.getItemId();

		// Home in mode 3 and the up menu item both act as back, which first closes an open drawer.
		if ((navigationMode == 3 && id == android.R.id.home)
			|| id == R.id.action_up) {
			onBackPressed();
			return true;
		}

		// This plain action is visible only when search is on and the wide-bar flag is off; it
		// starts search with an empty key.
		if (id == R.id.action_search) {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("searchKey", "");
			startActivity(intent);
			return true;
		}

		if (navigationMode == 2) {
			Analytics.getInstance().getClass();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(2131755008, menu);

		MenuItem searchMenuItem = menu.findItem(R.id.action_search_widget);

		// The inline search widget needs both searchEnabled and this resource flag. Otherwise it
		// is hidden, and the plain search action is shown instead when search is enabled.
		boolean usesWideNavBar = getResources().getBoolean(2131034118);

		if (!searchEnabled || !usesWideNavBar) {
			searchMenuItem.setVisible(false);
		} else {
			final SearchView searchView = (SearchView) searchMenuItem.getActionView();

			searchView.post(new TaskRunnable(9, searchView));

			int textColor = ContextCompat.getColor(this, 2131100538);
			int hintTextColor = ContextCompat.getColor(this, 2131100534);

			AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
			searchTextView.setHintTextColor(hintTextColor);
			searchTextView.setTextColor(textColor);

			if (!drawerSupported) {
				searchTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(this, 2131230858));
			}
			// Threshold 1 lets the dropdown appear after a single typed character.
			searchTextView.setThreshold(1);

			if (!ConfigKeys.searchSuggestionsEnabled.isEnabled()) {
				// no suggestion feature
			} else {
				// Suggestions are wired only when the config flag is on. This call also creates
				// the handler that onQueryTextChange posts to.
				searchView.setSuggestionsAdapter(createSuggestionsAdapter());
				searchView.setOnSuggestionListener(new SuggestionClickListener(this,
																	  searchView,
																	  searchTextView));
			}

			// This activity receives both the submit and the change events of the widget.
			searchView.setOnQueryTextListener(this);
			searchView.setQueryHint(getText(2131951707));
		}

		if (searchEnabled && !usesWideNavBar) {
			menu.findItem(R.id.action_search).setVisible(true);
		}

		if (showsUpMenuItem()) {
			menu.findItem(R.id.action_up)
				.setVisible(true);
		}
		return true;
	}

	public final SimpleCursorAdapter createSuggestionsAdapter() {
		// The cursor columns searchTerm and suggestionDrawable fill the row views with the same
		// ids. The adapter starts with no cursor until suggestions arrive.
		String[] from = new String[]{"searchTerm", "suggestionDrawable"};
		int[] to = new int[]{R.id.searchTerm, R.id.suggestionDrawable};
		suggestionsAdapter = new SimpleCursorAdapter(this, R.layout.row_search_suggestion, null, from, to, 0);
		suggestionsController = new SeekTableHolder(this, suggestionsAdapter, 23);
		handler = new Handler();
		return suggestionsAdapter;
	}

	public final boolean onQueryTextSubmit(String query) {
		// Submitted text is trimmed before the length check. For example, " a " becomes "a", which
		// has length 1 and shows an error dialog instead of starting a search.
		query = (query == null)
				? null
				: query.trim();

		if (query == null || query.length() < 2) {
			BaseDialogFragment.showError(2131952287,
											  2131952286,
											  DialogButtonType.DISMISS,
											  2131952632,
											  getSupportFragmentManager());
		} else {
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("searchKey", query);
			AnalyticsTracker.prepareIntent(intent,
															false,
															this,
															null,
															null);
			startActivity(intent);
		}
		// Returning true marks the submit as handled, so the SearchView performs no default
		// action.
		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		// With suggestions off, returning true tells the SearchView the change is handled.
		if (!ConfigKeys.searchSuggestionsEnabled.isEnabled()) {
			return true;
		}

		queryText = newText.trim();

		// Each non-empty change cancels any pending lookup and schedules a new one after the
		// configured delay. Typing "a" then "ab" within the delay therefore runs one lookup for
		// "ab".
		if (!queryText.isEmpty()) {
			handler.removeCallbacksAndMessages(null); // remove any pending search
			handler.postDelayed(new NavActionRunnable(this, 0), ConfigKeys.searchSuggestionsDelay.getValueObject().millis);
		} else {
			// empty query - clear the suggestions
			suggestionsAdapter.changeCursor(null);
		}

		// False leaves the SearchView's default handling of the change in place.
		return false;
	}
}
