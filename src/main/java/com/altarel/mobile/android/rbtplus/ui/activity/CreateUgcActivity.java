/*
 * Hosts VoiceRecordingFragment and passes on the voiceRecordingType extra that
 * RecordButtonProgressView puts on its launch intent.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseNavActivity;
import unnamed.RecordingMode;
import unnamed.VoiceRecordingFragment;

public class CreateUgcActivity extends BaseNavActivity {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131623965);

        // Null when the extra is absent; the fragment then receives null as well.
        RecordingMode voiceRecordingType = (RecordingMode) getIntent().getSerializableExtra("voiceRecordingType");

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag("fragment.createUgc");

        if (fragment == null) {
            fragment = new VoiceRecordingFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("voiceRecordingType", voiceRecordingType);
            fragment.setArguments(arguments);

            fragmentManager.beginTransaction().add(2131427709, fragment, "fragment.createUgc").commit();
        }

        // Calling equals on KARAOKE tolerates a null mode, e.g. a missing extra selects the
        // non-karaoke title.
        int title = RecordingMode.KARAOKE.equals(voiceRecordingType) ? 2131951703 : 2131951695;

        configureNavigation(3, false, getText(title));
    }
}
