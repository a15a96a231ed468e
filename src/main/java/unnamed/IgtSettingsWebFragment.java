/*
 * A fragment that lists tones through an adapter and returns the chosen Song to the launching
 * activity as a result intent, then finishes it. Clicks on Song rows and some dialog buttons all
 * lead to returnSong. Before building the result, returnSong may also record the song in
 * ContactSelection. A dialog with a specific tag can instead first post a request that turns a
 * subscription setting off, or end with a discard action. A finished voice recording refreshes the
 * list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.HashMap;

public class IgtSettingsWebFragment extends AbstractVoiceRecorderFragment implements AdapterView.OnItemClickListener, PopupListener {
    public static final int DEFAULT_CODE = 0;
    private final static String DIALOG_IGT_INTERFERE_WITH_CAPA = "dialogIgtInterfereWithCapa";

    @Override
    public final void onDialogButton(BaseDialogFragment dialog, int button, String dialogTag) {
        // Button events from dialogs with any other tag are ignored.
        if (DIALOG_IGT_INTERFERE_WITH_CAPA.equals(dialogTag)) {
            switch (button) {
                case -1, -3: {
                    // Buttons -1 and -3 both decode the song from the dialog's "selectedIgt"
                    // bytes; -1 returns it at once.
                    Song song = RbtHelper.parseSetting(dialog.getArguments().getByteArray("selectedIgt"));
                    if (button == -3) {
                        showLoading();
                        HashMap<String, String> data = new HashMap<>();
                        data.put("enable", "false");
                        String url = StringHelper.join(new StringBuilder(), ImageUrlHelper.baseUrl, "/authenticated/subscription/capa");
                        // The parsed song is handed to the response callback; this branch neither
                        // sets a result nor finishes the activity.
                        ApiClient.instance.post(url, new BoundPairCallback(19, this, song), new ServiceRequest(executor, null, new BoundCallback(13, this), 4), data, null);
                    }
                    else {
                        returnSong(song, null);
                    }
                    break;
                }
                case -2: {
                    // Finishes with result code -1 but with a discard action and no tone extra.
                    Intent igtIntent = new Intent();
                    igtIntent.setAction("com.altarel.mobile.android.rbtplus.DISCARD_IGT");
                    Activity activity = requireActivity();
                    activity.setResult(-1, igtIntent);
                    activity.finish();
                    break;
                }
            }
        }
    }

    @Override
    public void onVoiceRecorded(Intent intent) {
        refresh();
    }

    @Override
    public ItemAdapter onCreateAdapter(Context context) {
        return buildAdapter(context, true, R.layout.f_igt_settings_web_default_row, null, R.layout.f_igt_settings_web_default_row);
    }

    /**
     Sets the tone extra to be retrieved by the caller.
     Finishes the activity.
     @param song the song that was selected
     */
    public final void returnSong(Song song, Bundle bundle) {
        // ContactSelection is updated only when the application has state and the song is not
        // temporary.
        if (RbtPlusApplication.instance.hasState()) {
            if (!song.temporary) {
                ContactSelection.select(song);
                ContactSelection.addTone(song);
                ContactSelection.setDefaultRbtId(null, song.getId());
            }
        }

        Intent intent = new Intent();

        // A song with an empty id yields a result intent without the "selectedIgt" extra.
        if (!song.getId().isEmpty()) {
            intent.putExtra("selectedIgt", song.toByteArray());
        }

        intent.setAction("com.altarel.mobile.android.rbtplus.TONE_SELECTED");
        // Bundle extras are merged after the tone extra, so a bundle key "selectedIgt" would
        // replace it.
        if(bundle!=null) {
            intent.putExtras(bundle);
        }
        Activity activity = requireActivity();
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public String getTitle() {
        // Formats the title string with the "settingType" argument.
        return getString(R.string.f_igt_settings_title, getArguments().getString("settingType"));
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object n = adapterView.getItemAtPosition(position);

        // Rows that are not Song instances are ignored.
        if (n instanceof Song) {
            Song song = (Song) n;
            Analytics.getInstance();
            song.getTitle();
            returnSong(song, null);
        }
    }
}
