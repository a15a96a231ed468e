/*
 * Robolectric tests that drive a RecordingFragment with headset-plug broadcasts and check its
 * headset hint and record button. Each test first adds the fragment with `recorder`, then calls
 * `plug`, which idles the main looper after sending, so the fragment's receiver has run before any
 * assertion. The tests cover a plug and unplug in karaoke mode, a new view after a detach and
 * attach, and the NORMAL mode, whose callback must not record the plug.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The headset receiver of the karaoke recorder. */
@RunWith(RobolectricTestRunner.class)
public class RecordingReceiverTest {

    /**
     * Puts the mode in the "recordingType" argument and adds the fragment with commitNow, so its
     * view exists when this returns and requireView does not throw.
     */
    private static RecordingFragment recorder(FragmentActivity activity, RecordingMode mode) {
        RecordingFragment fragment = new RecordingFragment();
        Bundle args = new Bundle();
        args.putSerializable("recordingType", mode);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "recorder").commitNow();
        return fragment;
    }

    /**
     * The "state" extra follows the platform's headset-plug broadcast, where 1 means plugged in
     * and 0 means unplugged.
     */
    private static void plug(FragmentActivity activity, int state) {
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        // Broadcasts are queued on the main looper, so without this idle the receiver would not
        // have run when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHeadsetMixesTheSongIntoTheKaraokeTakeAndHidesTheHint() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingFragment fragment = recorder(activity, RecordingMode.KARAOKE);
        View hint = fragment.requireView().findViewById(R.id.recorder_headset_hint);
        RecordButtonProgressView button = fragment.requireView().findViewById(R.id.recorder_button);

        plug(activity, 1);
        assertEquals(View.GONE, hint.getVisibility());
        assertTrue(button.mixRecordingWithBackground);

        plug(activity, 0);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertFalse(button.mixRecordingWithBackground);
    }

    @Test
    public void aNewViewOfTheRetainedRecorderTakesTheHeadsetStateAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingFragment fragment = recorder(activity, RecordingMode.KARAOKE);
        plug(activity, 1);

        // Detaching and attaching keeps the same fragment instance but destroys and rebuilds its
        // view, so the lookups below reach new views and not those of the first attach.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The system repeats the sticky plug to the receiver registered again.
        plug(activity, 1);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.recorder_headset_hint).getVisibility());
        assertTrue(((RecordButtonProgressView) fragment.requireView().findViewById(R.id.recorder_button)).mixRecordingWithBackground);
    }

    @Test
    public void onlyTheKaraokeRecorderListens() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingFragment fragment = recorder(activity, RecordingMode.NORMAL);
        plug(activity, 1);
        // After a plug in NORMAL mode, lastState must still be -1, which shows the callback never
        // took a plug state.
        assertEquals(-1, fragment.recordingCallback.lastState);
    }
}
