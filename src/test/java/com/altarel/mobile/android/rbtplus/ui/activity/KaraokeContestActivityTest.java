/*
 * Builds KaraokeContestActivity from intents carrying a "ugc" byte array and a "userName". The
 * tests check three things: the contest fragment's name field, a submission to the backend started
 * by StandIn, and that the activity finishes when built without those extras. The submitting test
 * points the contest base URL and API key at that backend through ConfigKeys before building the
 * activity, so the entry is recorded in backend.contestEntries.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.KaraokeContestFragment;
import unnamed.StandIn;

/** Entering a karaoke take in the contest. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeContestActivityTest {

    @Test
    public void theEntryStartsWithTheSingersName() {
        // The userName extra is what fills the name field, here Ann.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaraokeContestActivity.class)
                .putExtra("ugc", new byte[] {10, 1, 65}).putExtra("userName", "Ann");
        KaraokeContestActivity activity = Robolectric.buildActivity(KaraokeContestActivity.class, intent).setup().get();
        KaraokeContestFragment entry = (KaraokeContestFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment.karaokeContest");
        assertEquals("Ann", ((EditText) entry.requireView().findViewById(unnamed.R.id.karaoke_contest_name)).getText().toString());
    }

    @Test
    public void anEntryWithTheTermsAcceptedIsSentToTheContest() throws Exception {
        Backend backend = StandIn.start();
        ConfigKeys.storeConfig(ConfigKeysTest.response("karaoke.contest.base.url", backend.baseUrl() + "/karaoke/contest", "karaoke.contest.api.key", "contest-key"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaraokeContestActivity.class)
                .putExtra("ugc", new byte[] {10, 1, 65}).putExtra("userName", "Bea");
        KaraokeContestActivity activity = Robolectric.buildActivity(KaraokeContestActivity.class, intent).setup().get();
        ((CheckBox) activity.findViewById(unnamed.R.id.karaoke_contest_terms)).setChecked(true);
        activity.findViewById(unnamed.R.id.karaoke_contest_submit).performClick();
        // Submission completes later; the activity finishing is the signal to check the backend's
        // entries.
        StandIn.await(activity::isFinishing);
        assertTrue(backend.contestEntries.contains("Bea"));
    }

    @Test
    public void withoutATakeItCloses() {
        // create() alone is enough, because with no extras the activity is already finishing after
        // onCreate.
        KaraokeContestActivity activity = Robolectric.buildActivity(KaraokeContestActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }
}
