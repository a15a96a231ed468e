/*
 * Headless host for UploadUgcFragment. newIntent packs the upload options as extras, leaving out a
 * null name or path. onCreate reads them back, makes the window background transparent and adds
 * the fragment by tag with no container view.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.BaseActivity;
import unnamed.UploadUgcFragment;

public class UploadUgcActivity extends BaseActivity {
    public static Intent newIntent(Context context, boolean rawAudio, String fileName, String filePath, boolean background) {
        Intent intent = new Intent(context, UploadUgcActivity.class);
        intent.putExtra("Ugc_Audio_Format_Raw", rawAudio);
        if (fileName != null) {
            intent.putExtra("Ugc_Message_Name", fileName);
        }
        if (filePath != null) {
            intent.putExtra("Ugc_FileUrl", filePath);
        }
        intent.putExtra("Ugc_Upload_Run_In_Background", background);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newIntent always writes the raw-format flag, so an intent built elsewhere may lack it;
        // the activity then finishes.
        if (finishIfMissingExtra("Ugc_Audio_Format_Raw"))
            return;

        // Color 0 is fully transparent in ARGB, so whatever is behind the activity shows through.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle extras = getIntent().getExtras();
        boolean audioFormat = extras.getBoolean("Ugc_Audio_Format_Raw");
        String fileName = extras.getString("Ugc_Message_Name");
        String filePath = extras.getString("Ugc_FileUrl");
        // A name or path left out by newIntent comes back as null, and background defaults to
        // false.
        boolean background = extras.getBoolean("Ugc_Upload_Run_In_Background", false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("fragment.uploadUgc");
        // Created only when absent, so recreation keeps the running fragment and its upload state.
        if (fragment == null) {
            fragment = UploadUgcFragment.newInstance(audioFormat, fileName, null, filePath, background);
            // No container id is given and no content view is ever set, so the fragment has no
            // place in a layout here.
            fragmentManager.beginTransaction().add(fragment, "fragment.uploadUgc").commit();
        }
    }
}
