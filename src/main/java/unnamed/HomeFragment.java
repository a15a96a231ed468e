package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.PickContactActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.VoiceRecorderActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.FixedRatioLayoutWithSquares;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: the shop's content, and after its carousel the home tile sections (the first a grid of
 * the configured columns and rows, the second with the recent callers). For a signed-in user they
 * show once his profile and his recent callers are loaded (the call log asked for first); each
 * tile does what its type says, a promotion's what its promotion links to.
 */
public final class HomeFragment extends ShopFragment implements TileCallback, LoaderManager.LoaderCallbacks<List<CallerParcelable>> {

	public View sections;
	public FixedRatioLayoutWithSquares section1;
	public FixedRatioLayoutWithSquares section2;
	public ContactData profile;
	public List<CallerParcelable> callers;
	public boolean callLogAsked;

	@Override
	public final void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewGroup content = (ViewGroup) tileContainer.getParent();
		sections = getLayoutInflater().inflate(R.layout.home_tiles, content, false);
		content.addView(sections, content.indexOfChild(tileContainer) + 1);
		section1 = (FixedRatioLayoutWithSquares) sections.findViewById(R.id.home_tiles_section1);
		section1.setBaseWidth(ConfigKeys.homepageTilesSection1NumColumns.getInt());
		section1.setBaseHeight(ConfigKeys.homepageTilesSection1NumRows.getInt());
		section2 = (FixedRatioLayoutWithSquares) sections.findViewById(R.id.home_tiles_section2);
	}

	@Override
	public final void onResume () {
		super.onResume();
		// Signed out, there are no settings or callers to show.
		if (FeatureFlags.instance.isEnabled()) {
			// The recent callers come from the call log, which is asked for once before they load.
			if (callLogAsked || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
				LoaderManager.getInstance(this).restartLoader(0, null, this);
			} else {
				callLogAsked = true;
				requestPermissions(new String[] {Manifest.permission.READ_CALL_LOG}, 153);
			}
			ApiClient.fetchProfile(response -> {
				profile = (ContactData) response;
				bindTiles();
			}, error -> AnalyticsTracker.logError(error));
		}
	}

	/**
	 * The section's tile types by name, each entry "TYPE" or "TYPE(argument)" as the shop's
	 * carousel reads its pages, with each shown type's argument (or null) added to args, index for
	 * index. A name that is no tile type is reported and skipped; a type that opens no screen is not
	 * shown (INVITE, and a promotion without its argument, "id,pick=first,checkIntent").
	 */
	public static ArrayList<TileType> tileTypes (ListConfigKey section, ArrayList<String> args) {
		ArrayList<TileType> types = new ArrayList<>();
		for (String entry : (List<String>) section.getValue()) {
			int index = entry.indexOf('(');
			String arg = index >= 0 && entry.endsWith(")") ? entry.substring(index + 1, entry.length() - 1) : null;
			try {
				TileType type = TileType.valueOf(index < 0 ? entry : entry.substring(0, index));
				if (type.activityClass != null || TileViewHolder.CALLER_TYPES.contains(type) || arg != null && type != TileType.INVITE) {
					types.add(type);
					args.add(arg);
				}
			} catch (IllegalArgumentException e) {
				AnalyticsTracker.logError(e);
			}
		}
		return types;
	}

	/**
	 * Binds both sections once the profile and the recent callers are both there, whichever comes
	 * last.
	 */
	public final void bindTiles () {
		if (isAdded() && profile != null && callers != null) {
			ArrayList<String> args1 = new ArrayList<>();
			ArrayList<String> args2 = new ArrayList<>();
			TileViewHolder.bindTileGroup(section1, R.layout.tile_caller, tileTypes(ConfigKeys.homepageTilesSection1, args1), args1, null, profile, this);
			TileViewHolder.bindTileGroup(section2, R.layout.tile_caller, tileTypes(ConfigKeys.homepageTilesSection2, args2), args2, callers, profile, this);
			sections.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onTileClicked (TileType type, TileViewHolder holder, Object item) {
		FragmentActivity activity = requireActivity();
		if (type == TileType.RECENT_CALLER) {
			RbtHelper.openCallerSettings((CallerParcelable) item, profile, activity);
		} else if (type == TileType.CONTACT_PICKER) {
			// Without the pick action the picker opens the picked caller's settings.
			activity.startActivity(new Intent(activity, PickContactActivity.class).putExtra("checks", 3));
		} else if (type == TileType.RECORD_UGC_AND_ASSIGN) {
			// Home's result for request 102 opens the new greeting's direct assign.
			activity.startActivityForResult(VoiceRecorderActivity.createIntent(activity, RecordingMode.NORMAL, getString(R.string.new_recording_dialog_title)), 102);
		} else if (type == TileType.KARAOKE || type == TileType.SHOUT_OUT) {
			// The karaoke contest and a shout-out start with their recording, as the carousel's tiles do.
			LandingPage page = type == TileType.KARAOKE ? LandingPage.KARAOKE : LandingPage.SHOUTOUT;
			onTileClick(page, new Tile(page, null));
		} else if (holder instanceof PromotionHolder) {
			// A promotion opens its link, once it has loaded, as the promotion popup opens its own.
			Intent intent = AnalyticsTracker.createIntent(activity, ((PromotionHolder) holder).link);
			if (intent != null) {
				AnalyticsTracker.startActivitySafely(activity, AnalyticsTracker.prepareIntent(intent, true, activity, null, null));
			}
		} else {
			activity.startActivity(holder.createIntent(activity));
		}
	}

	@Override
	public final void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
		// Denied, the call log reads as empty and the sections show without recent callers.
		LoaderManager.getInstance(this).restartLoader(0, null, this);
	}

	@Override
	public final Loader<List<CallerParcelable>> onCreateLoader (int id, Bundle args) {
		// As many recent callers as the second section has room for.
		return new ContactLoader(requireContext(), TileViewHolder.countFittingTiles(section2, tileTypes(ConfigKeys.homepageTilesSection2, new ArrayList<>())));
	}

	@Override
	public final void onLoadFinished (Loader<List<CallerParcelable>> loader, List<CallerParcelable> data) {
		callers = data;
		bindTiles();
	}

	@Override
	public final void onLoaderReset (Loader<List<CallerParcelable>> loader) {
	}
}
