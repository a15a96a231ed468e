package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment of the home screen behind the "share the joy" popup: it loads the profile and
 * the phone's contacts (name and number), then lets TaskRunnable kind 13 decide whether
 * to offer the popup (CallerSelectionDialog).
 */
public final class PromotionPopupFragment extends Fragment {
    public ContactData contactCache;
    public List<Parcelable> callerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!canShowPopup()) {
            return;
        }
        callerList = loadContacts();
        ApiClient.fetchProfile(response -> {
            contactCache = (ContactData) response;
            if (isAdded()) {
                new TaskRunnable(13, this).run();
            }
        }, error -> AnalyticsTracker.logError(error));
    }

    /** Once per install, from the configured number of app starts on. */
    public boolean canShowPopup() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        return !prefs.getBoolean("share.the.joy.pop.up.already.shown", false)
                && prefs.getInt("nr.of.app.start.times", 0) >= ConfigKeys.shareTheJoyPopUpThreshold.getInt();
    }

    public List<Parcelable> loadContacts() {
        ArrayList<Parcelable> contacts = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = requireContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new CallerParcelable(cursor.getString(1), cursor.getString(0)));
            }
        }
        return contacts;
    }

    /** The popup; its positive button tells the callers it holds about the new tone by SMS. */
    public static final class CallerSelectionDialog extends SmsDialogFragment {
        @Override
        String callersKey() {
            return "mCallerLoaderBundleKey";
        }
    }
}
