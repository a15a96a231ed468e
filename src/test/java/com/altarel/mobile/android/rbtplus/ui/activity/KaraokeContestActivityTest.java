package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.KaraokeContestFragment;

/** J44: entering a karaoke take in the contest. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeContestActivityTest {

    @Test
    public void theEntryStartsWithTheSingersName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaraokeContestActivity.class)
                .putExtra("ugc", new byte[] {10, 1, 65}).putExtra("userName", "Ann");
        KaraokeContestActivity activity = Robolectric.buildActivity(KaraokeContestActivity.class, intent).setup().get();
        KaraokeContestFragment entry = (KaraokeContestFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.karaokeContest");
        assertEquals("Ann", ((EditText) entry.requireView().findViewById(unnamed.R.id.karaoke_contest_name)).getText().toString());
    }

    @Test
    public void withoutATakeItCloses() {
        KaraokeContestActivity activity = Robolectric.buildActivity(KaraokeContestActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
