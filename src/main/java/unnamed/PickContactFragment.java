package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * PickContactActivity's headless step: it lets the user pick a phone number from the address
 * book, then checks the caller against the profile (RunnableWrapper kind 12): flags are the
 * activity's "checks" (1 refuses the user's own number, 2 applies the caller limit to a new
 * caller, 4 refuses a caller that already has a setting). A cancelled pick closes the activity.
 */
public class PickContactFragment extends Fragment {
    public final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicked);
    public int flags;
    public ContactData profile;
    public CallerParcelable selectedContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.flags = requireActivity().getIntent().getIntExtra("checks", 0);
        if (savedInstanceState == null) {
            this.pickLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
        }
    }

    public final void onPicked(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            requireActivity().finish();
            return;
        }
        CallerParcelable caller = readContact(result.getData().getData());
        ApiClient.fetchProfile(response -> {
            if (isAdded()) {
                this.profile = (ContactData) response;
                new RunnableWrapper(12, this, caller).run();
            }
        }, error -> {
            if (isAdded()) {
                BaseDialogFragment.showError(getParentFragmentManager());
            }
        });
    }

    /** The number and name of the picked phone entry, or null when it can't be read. */
    public final CallerParcelable readContact(Uri uri) {
        String[] columns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        try (Cursor cursor = requireContext().getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
                return null;
            }
            return new CallerParcelable(cursor.getString(0), cursor.getString(1));
        }
    }
}
