package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.altarel.mobile.android.rbtplus.ui.activity.UploadUgcActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Prepares the take (or the given file) with UgcAudioTask and uploads it; the host activity then
 * ends with the uploaded UGC ("ugc", the profile's entry, and "ugcUserName"). A file kept without
 * upload (the app in a state that can't upload) comes back as "Ugc_FileUrl" and
 * "Ugc_Message_Name". A progress dialog shows unless the upload runs in the background.
 */
public final class UploadUgcFragment extends Dispatcher {

    /**
     * Read by TaggedHolder's profile answer (its kinds other than 10 and 25); nothing in the app
     * sets it.
     */
    public static boolean stateFlag;

    /** The tone that TaggedHolder's profile answer hands back to the upload. */
    public Song tone;

    public static UploadUgcFragment newInstance(boolean raw, String name, String userName, String filePath, boolean background) {
        Bundle args = new Bundle();
        args.putBoolean("Ugc_Audio_Format_Raw", raw);
        args.putString("Ugc_Message_Name", name);
        args.putString("ugcUserName", userName);
        args.putString("Ugc_FileUrl", filePath);
        args.putBoolean("Ugc_Upload_Run_In_Background", background);
        UploadUgcFragment fragment = new UploadUgcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (!requireArguments().getBoolean("Ugc_Upload_Run_In_Background")) {
            ProgressDialogHelper.show(R.string.ugc_upload_title, R.string.ugc_upload_message, getParentFragmentManager());
        }
        new UgcAudioTask(this).execute();
    }

    public void applyPreferences(Song tone) {
        this.tone = tone;
    }

    public String getGreetingName() {
        return requireArguments().getString("Ugc_Message_Name");
    }

    /**
     * The prepared file was not uploaded: kept (OK) or not made.
     */
    public void onResult(UgcResult result, String path) {
        if (result == UgcResult.OK) {
            Intent data = new Intent();
            data.putExtra("Ugc_FileUrl", path);
            data.putExtra("Ugc_Message_Name", getGreetingName());
            finish(Activity.RESULT_OK, data);
        } else {
            fail();
        }
    }

    /**
     * The upload went through: the fresh profile holds the new UGC as its last entry.
     */
    public void onUploaded() {
        ApiClient.instance.setUser(null);
        Response.Listener listener = response -> {
            ItemInfo ugcs = ((ContactData) response).secondary;
            if (ugcs == null || ugcs.getCount() == 0) {
                fail();
                return;
            }
            Intent data = new Intent();
            data.putExtra("ugc", ugcs.getItem(ugcs.getCount() - 1).toByteArray());
            data.putExtra("ugcUserName", requireArguments().getString("ugcUserName"));
            finish(Activity.RESULT_OK, data);
        };
        ServiceRequest request = new ServiceRequest(executor, listener, this::onUploadFailed, 4);
        ApiClient.fetchProfile(request, request);
    }

    /** The upload or the profile fetch failed; error is null when the server refused the upload. */
    public void onUploadFailed(VolleyError error) {
        if (error != null) {
            AnalyticsTracker.logError(error);
        }
        fail();
    }

    private void fail() {
        Toast.makeText(requireContext(), R.string.ugc_upload_failed, Toast.LENGTH_LONG).show();
        if (requireActivity() instanceof UploadUgcActivity) {
            finish(Activity.RESULT_CANCELED, null);
        } else {
            ProgressDialogHelper.dismiss(getParentFragmentManager());
            removeSelf();
        }
    }

    private void finish(int resultCode, Intent data) {
        ProgressDialogHelper.dismiss(getParentFragmentManager());
        requireActivity().setResult(resultCode, data);
        requireActivity().finish();
    }
}
