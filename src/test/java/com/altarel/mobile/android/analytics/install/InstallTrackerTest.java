/*
 * Runs InstallTracker under Robolectric against the application's referralSource preferences. Each
 * test builds a worker directly, runs doWork on a worker thread, and reads back from those
 * preferences what it stored: the hash of the logged values and the recorded engagement step.
 */
package com.altarel.mobile.android.analytics.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandIn;
import unnamed.WorkerThread;
import unnamed.InstallEvent;

/** The install log posts the device's values once, and again only when they change. */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Mode 0 is Context.MODE_PRIVATE; the tracker's keys are read from this file.
        prefs = RbtPlusApplication.instance.getSharedPreferences("referralSource", 0);
    }


    private static InstallTracker worker() {
        // Minimal parameters: a random id, empty input data, no tags, and an executor that runs
        // each task on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return new InstallTracker(RbtPlusApplication.instance, params);
    }

    @Test
    public void theValuesAreLoggedAnonymouslyAndTheirHashKept() throws Exception {
        assertEquals(ListenableWorker.Result.success(), WorkerThread.run(() -> worker().doWork()));
        // -1 stands for a missing key, so the first run must have stored a hash.
        int hash = prefs.getInt("lastLoggedValuesHash", -1);
        assertNotEquals(-1, hash);

        InstallTracker.recordEngagement(RbtPlusApplication.instance, InstallEvent.FETCHING_PROFILE);
        assertEquals(InstallEvent.FETCHING_PROFILE.getValue(), prefs.getInt("engagement.appStart", -1));
        assertEquals(ListenableWorker.Result.success(), WorkerThread.run(() -> worker().doWork()));
        // The new engagement step changes the logged values, so the next run stores a different
        // hash.
        assertNotEquals(hash, prefs.getInt("lastLoggedValuesHash", -1));
    }

    @Test
    public void anEngagementStepOnlyEverRises() {
        InstallTracker.recordEngagement(RbtPlusApplication.instance, InstallEvent.PROFILE_RECEIVED_OK);
        InstallTracker.recordEngagement(RbtPlusApplication.instance, InstallEvent.FETCHING_CLIENT_CONFIG);
        // The second call left the first step in place, so FETCHING_CLIENT_CONFIG did not replace
        // PROFILE_RECEIVED_OK.
        assertEquals(InstallEvent.PROFILE_RECEIVED_OK.getValue(), prefs.getInt("engagement.appStart", -1));
    }
}
