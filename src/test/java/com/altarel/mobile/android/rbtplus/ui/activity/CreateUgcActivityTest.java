/*
 * Opens the preview screen for a karaoke take and checks that its fragment carries the karaoke
 * mode and title. It then opens the upload dialog and checks that Save is enabled only once both
 * the tone's name and the singer's name are typed.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RecordingMode;
import unnamed.VoiceRecordingFragment;

/** The take's preview, where a filter is chosen and the personal tone named. */
@RunWith(RobolectricTestRunner.class)
public class CreateUgcActivityTest {

    @Test
    public void theKaraokeTakeIsPreviewedUnderTheKaraokeTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateUgcActivity.class)
                .putExtra("voiceRecordingType", RecordingMode.KARAOKE);
        CreateUgcActivity activity = Robolectric.buildActivity(CreateUgcActivity.class, intent).setup().get();
        // The preview fragment is looked up by its tag.
        Fragment preview = activity.getSupportFragmentManager().findFragmentByTag("fragment.createUgc");
        assertTrue(preview instanceof VoiceRecordingFragment);
        assertEquals(RecordingMode.KARAOKE, ((VoiceRecordingFragment) preview).recordingType);
        assertEquals(activity.getString(2131952569), ((VoiceRecordingFragment) preview).getTitle());

        // Upload asks for the tone's name and the singer's first: Save is off until both are typed.
        preview.requireView().findViewById(2131427487).performClick();
        // The dialog fragment is committed on the main looper, so it is only found after idling.
        shadowOf(Looper.getMainLooper()).idle();
        VoiceRecordingFragment.UploadUgcDialog dialog = (VoiceRecordingFragment.UploadUgcDialog) activity.getSupportFragmentManager().findFragmentByTag("dialogCreateMessage");
        assertNotNull(dialog);
        // Save is the dialog's positive button.
        Button save = ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(save.isEnabled());
        dialog.titleInput.setText("My song");
        // A name alone leaves Save off; the singer's name is needed as well.
        assertFalse(save.isEnabled());
        dialog.artistInput.setText("Anna");
        assertTrue(save.isEnabled());
    }
}
