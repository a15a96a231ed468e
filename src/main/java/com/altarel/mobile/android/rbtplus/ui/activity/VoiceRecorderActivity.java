package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.R;

import unnamed.BaseNavActivity;
import unnamed.RecordingFragment;
import unnamed.RecordingMode;

/**
 * Class wrapping the RecordingFragment as an activity.
 */
public class VoiceRecorderActivity extends BaseNavActivity {

    public static final int UNSET;

    static {
        UNSET = 0;
    }

    /**
     * create the intent used to start VoiceRecorderActivity
     *
     * @param context       The Context in which the VoiceRecorderActivity will run
     * @param recordingType The recording type.
     * @param title         The title for the toolbar
     * @return The new VoiceRecorderActivity intent.
     */
    public static Intent createIntent(Context context, RecordingMode recordingType, CharSequence title) {
        Intent intent = new Intent(context, VoiceRecorderActivity.class);
        intent.putExtra("recordingType", recordingType);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, onCreate returns before inflating a layout or adding a fragment.
        if (finishIfMissingExtra("recordingType")) {
            // We cannot work without a recording type.
            return;
        }

        setContentView(2131623965);

        Bundle args = getIntent().getExtras();

        FragmentManager fm = getSupportFragmentManager();

        if (fm.findFragmentByTag("fragment.voiceRecorder") == null) {
            // The fragment gets its own copy of the bundle, so changes to its arguments do not
            // touch the intent extras.
            args = new Bundle(args);
            Fragment fragment = new RecordingFragment();
            fragment.setArguments(args);
            fm.beginTransaction().add(R.id.main_content, fragment, "fragment.voiceRecorder").commit();
        }

        // The title always comes from the launch extras, whether or not the fragment was just
        // added.
        configureNavigation(3, false, args.getCharSequence("title"));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 151: {
                // Request 151: an OK result is handed back to the caller and closes this screen.
                // Other results keep the recorder open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            }
        }
    }
}
