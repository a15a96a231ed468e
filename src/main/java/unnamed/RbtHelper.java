/*
 * Static helpers over a protobuf-backed contact profile. They look up callers, groups and songs by
 * id, pick a tone for a shuffle or fixed selection, and decide call eligibility from subscription
 * state and config flags. They also open settings screens or share choosers. Most methods read
 * ConfigKeys values at call time, so results follow the current configuration. openCallerSettings
 * runs the group lookup, the caller lookup and the caller limit check in that order.
 * isEligibleForCall ends with isCallerAvailable, which may write a decoded string back into the
 * profile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.CallerSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.GroupSettingsActivity;
import com.android.volley.Response;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public abstract class RbtHelper {

	/**
	 * Shared by both random draws in pickNextSong.
	 */
	public static final Random random = new Random();

	/**
	 * Returns false and shows a dialog once the entry count reaches the configured maximum. With a
	 * maximum of 5 and 5 entries, 5 >= 5 already blocks adding a sixth.
	 */
	public static boolean enforceCallerLimit(FragmentActivity fragment, ContactData contactData, DialogButtonType buttonType) {
		int maxCallers = ConfigKeys.maxNumberOfCallers.getInt();
		if (contactData.getEntryCount() >= maxCallers) {
			BaseDialogFragment.showMessage(fragment.getString(R.string.exception_max_callers, maxCallers), buttonType, R.string.caller_settings_dialog_message, fragment.getSupportFragmentManager());
			return false;
		}
		return true;
	}

	/**
	 * NEW profiles count as available, and so does any profile when the configured partner id is
	 * empty or null. Otherwise the profile's notes must equal the partner id exactly.
	 */
	public static boolean isCallerAvailable(ContactData contactData) {
		if (contactData.callState == SubscriptionStatus.NEW) {
			return true;
		}
		String partnerId = ConfigKeys.partnerId.getString();
		if (TextUtils.isEmpty(partnerId)) {
			return true;
		}
		// The stored value stays as text bytes until it is first read as a string.
		Object storedValue = contactData.notes;
		String contactPartnerId;
		if (storedValue instanceof String) {
			contactPartnerId = (String) storedValue;
		}
		else {
			ByteString text = (ByteString) storedValue;
			contactPartnerId = text.toStringUtf8();
			// The decoded string replaces the bytes only when they are valid UTF-8. Invalid bytes
			// are therefore decoded again on every call and compared in their lossy decoded form.
			if (text.isValidUtf8()) {
				contactData.notes = contactPartnerId;
			}
		}
		return partnerId.equals(contactPartnerId);
	}

	/**
	 * Linear scan that returns the first entry whose member id equals name, or null. A null name
	 * matches nothing, because equals is called on the member id.
	 */
	public static CallerInfo findCallerByName(ContactData contactData, String name) {
		for (CallerInfo caller : (List<CallerInfo>) contactData.entries) {
			if (caller.member.getId().equals(name)) {
				return caller;
			}
		}
		return null;
	}

	/**
	 * Returns the first group that contains a member with that id, so a member listed in two
	 * groups resolves to the earlier group.
	 */
	public static AliasInfo findGroupByName(ContactData contactData, String name) {
		for (AliasInfo group : (List<AliasInfo>) contactData.aliases) {
			for (MemberInfo member : (List<MemberInfo>) group.members) {
				if (member.getId().equals(name)) {
					return group;
				}
			}
		}
		return null;
	}

	public static Song findSettingByName(String name, List<Song> settings) {
		for (Song setting : settings) {
			if (setting.getId().equals(name)) {
				return setting;
			}
		}
		return null;
	}

	/**
	 * Shuffle picks from the whole primary list but needs at least two tones. A fixed selection
	 * draws one of its ids and resolves it in the primary list, which yields null if that id is
	 * not in the list.
	 */
	public static Song pickNextSong(ContactData contactData, LoadedView loadedView) {
		ToneInfo toneInfo = loadedView.toneInfo;
		if (toneInfo.type == ToneType.SHUFFLE) {
			ItemInfo settings = contactData.primary;
			if (settings.getCount() < 2) {
				return null;
			}
			// nextInt(count) picks uniformly from indices 0 to count-1, so every tone can be
			// chosen.
			int index = random.nextInt(settings.getCount());
			return (Song) settings.items.get(index);
		}

		if (toneInfo.toneIds.size() > 0) {
			ItemInfo settings = contactData.primary;
			List<String> tones = toneInfo.toneIds;
			// With one id the random draw is skipped. With three ids, nextInt(3) returns 0, 1 or
			// 2.
			int index = tones.size() > 1 ? random.nextInt(tones.size()) : 0;
			return findSettingByName(tones.get(index), settings.items);
		}
		return null;
	}

	/**
	 * The secondary list is searched before the extra list, so an id present in both resolves to
	 * the secondary song. An empty or null id returns null.
	 */
	public static Song findSongByName(ContactData contactData, LoadedView loadedView) {
		Song song = null;
		String name = loadedView.getIgtId();
		if (!TextUtils.isEmpty(name)) {
			song = findSettingByName(name, contactData.secondary.items);
			if (song == null) {
				song = findSettingByName(name, contactData.extra.items);
			}
		}
		return song;
	}

	public static String getQuantityText(Context context, QuantityInfo quantityInfo) {
		Resources resources = context.getResources();
		int unitResourceId = 0;
		// Switches on the unit's declaration position rather than its name, so reordering the enum
		// changes which plural resource is chosen.
		switch (quantityInfo.unit.ordinal()) {
			case 1:
				unitResourceId = R.plurals.ringtone_quantity_song;
				break;
			case 2:
				unitResourceId = R.plurals.ringtone_quantity_minute;
				break;
			case 3:
				unitResourceId = R.plurals.ringtone_quantity_hour;
				break;
			case 4:
				unitResourceId = R.plurals.ringtone_quantity_time;
				break;
		}
		// The count is passed twice: once to select the plural form and once as the format
		// argument, so 3 can render as a "3 songs"-style text.
		return resources.getQuantityString(unitResourceId, quantityInfo.count, quantityInfo.count);
	}

	public static int getStatusLabelRes(SubscriptionStatus status) {
		// Maps the status's declaration position to its label. Any position past 6 reaches the
		// throw below.
		switch (status.ordinal()) {
			case 0:
				return R.string.subscription_status_new;
			case 1:
				return R.string.subscription_status_download;
			case 2:
				return R.string.subscription_status_extend;
			case 3:
				return R.string.subscription_status_renew;
			case 4:
				return R.string.subscription_status_active;
			case 5:
				return R.string.subscription_status_suspended;
			case 6:
				return R.string.subscription_status_deactivated;
		}
		throw new IllegalArgumentException(String.valueOf(status));
	}

	/**
	 * Builds one key for a selection: SHUFFLE, the single id, or all ids sorted and joined with
	 * semicolons, so [b, a] and [a, b] both give "a;b". A null selection, or a non-shuffle one
	 * with no ids, falls back to the configured default code.
	 */
	public static String describeSelection(ToneInfo toneInfo) {
		if (toneInfo != null) {
			if (toneInfo.type == ToneType.SHUFFLE) {
				return "SHUFFLE";
			}

			switch (toneInfo.toneIds.size()) {
				case 0:
					break;

				case 1:
					return (String) toneInfo.toneIds.get(0);

				default:
					// Sorting a copy leaves the order of the selection's own list untouched.
					List<String> sortedList = new ArrayList<>(toneInfo.toneIds);
					Collections.sort(sortedList);
					return TextUtils.join(";", sortedList);
			}
		}

		return ConfigKeys.defaultVcode.getString();
	}

	public static boolean isNewOrDeactivated(ContactData data) {
		return data.callState == SubscriptionStatus.NEW || data.callState == SubscriptionStatus.DEACTIVATED;
	}

	/**
	 * A held profile of a new or deactivated user is checked at startup, except in the intro's
	 * flows (the state of the application), which are made for that user.
	 */
	public static boolean needsStartupCheck(ContactData data) {
		return data != null && !RbtPlusApplication.instance.hasState() && isNewOrDeactivated(data);
	}

	/**
	 * The profile's block (field 10, which also stops calls): no profile is not blocked.
	 */
	public static boolean isBlocked(ContactData data) {
		return data != null && data.favorite;
	}

	/**
	 * Checks run in order: the optional flag, the subscription state, the block flag, then the
	 * partner match. The first failing check returns false.
	 */
	public static boolean isEligibleForCall(ContactData data) {
		if (data == null) {
			return false;
		}
		if (data.optionalFlag) {
			return false;
		}
		// NEW, EXPIRED and DEACTIVATED always block a call. AWAITING_DEACTIVATION blocks only in
		// END_OF_PERIOD_DEAD mode, and SUSPENDED only when suspended users are blocked.
		switch (data.callState.ordinal()) {
			case 0:
			case 2:
			case 6:
				return false;
			case 3:
				if ((SubscriptionDeactivationMode) ConfigKeys.subscriptionDeactivationMode.getValue() == SubscriptionDeactivationMode.END_OF_PERIOD_DEAD) {
					return false;
				}
				break;
			case 5:
				if (ConfigKeys.blockSuspendedUsers.isEnabled()) {
					return false;
				}
				break;
		}
		if (data.favorite) {
			return false;
		}
		else if (!isCallerAvailable(data)) {
			return false;
		}
		return true;
	}

	/**
	 * Opening an existing group or caller skips the limit check. The check applies only when a new
	 * caller would be added, and if the limit is reached, the dialog is shown and nothing is
	 * started.
	 */
	public static void openCallerSettings(CallerParcelable caller, ContactData contactData, FragmentActivity fragment) {
		AliasInfo group = findGroupByName(contactData, caller.msisdn);
		if (group != null) {
			String groupName = group.getName();
			Intent intent = new Intent(fragment, GroupSettingsActivity.class);
			intent.putExtra("groupName", groupName);
			fragment.startActivity(intent);
		}
		else if (findCallerByName(contactData, caller.msisdn) != null) {
			fragment.startActivity(CallerSettingsActivity.createIntent(fragment, caller));
		}
		else if (RbtHelper.enforceCallerLimit(fragment, contactData, DialogButtonType.DISMISS)) {
			fragment.startActivity(CallerSettingsActivity.createIntent(fragment, caller));
		}
	}

	/**
	 * Parse failures are rethrown unchecked, so a caller gets a RuntimeException rather than a
	 * null profile for malformed bytes.
	 */
	public static ContactData parseCaller(byte[] bytes) {
		try {
			return (ContactData) ContactData.PARSER.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
		}
		catch (InvalidProtocolBufferException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same contract as parseCaller: malformed bytes raise a RuntimeException wrapping the parse
	 * error.
	 */
	public static Song parseSetting(byte[] bytes) {
		try {
			return (Song) Song.PARSER.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
		}
		catch (InvalidProtocolBufferException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * While the application holds intro state, the UGC request is sent. Otherwise the profile is
	 * fetched. Both paths report through the same pair of listeners.
	 */
	public static void applyRingtoneSettings(Response.Listener successCallback, Response.ErrorListener errorListener) {
		if (RbtPlusApplication.instance.hasState()) {
			UgcRepository.sendRequest(successCallback, errorListener);
		}
		else {
			ApiClient.fetchProfile(successCallback, errorListener);
		}
	}

	public static void shareSetting(Activity activity, Song setting) {
		String subject = activity.getString(R.string.ugc_share_subject);
		String chooserTitle = activity.getString(R.string.ugc_share_chooser_title);
		Analytics.getInstance();
		Analytics.getInstance();
		Analytics.getInstance();
		setting.getTitle();
		// The base URL and share id are concatenated directly, so the configured base must already
		// end with whatever separator the link needs.
		String shareUrl = ConfigKeys.ugcShareLandingPageBaseUrl.getString() + setting.getShareId();
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, shareUrl);
		activity.startActivity(Intent.createChooser(share, chooserTitle));
	}
}
