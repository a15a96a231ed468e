/*
 * Robolectric tests for PreinstallService, which is both queued as unique work and run directly
 * through doWork. Each run builds a fresh worker, so the only state carried between runs is the
 * app's default SharedPreferences: the worker writes its setup date and shown flag there, and the
 * tests seed and read them. Posted notifications are read back through the shadow
 * NotificationManager.
 */
package com.altarel.mobile.android.rbtplus.services.preinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;


import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.SplashActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StandIn;
import unnamed.WorkerThread;

/** The pre-install reminder, queued at the app's start, waits out its cool-down, then shows its notification once. */
@RunWith(RobolectricTestRunner.class)
public class PreinstallServiceTest {

    /**
     * The app's default preferences, where the worker keeps the "noPermission" setup date and the
     * shown flag.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Called before RbtPlusApplication.instance is read, both here and in every helper.
        StandIn.start();
        RbtPlusApplication app = RbtPlusApplication.instance;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static ListenableWorker.Result run() {
        // Random id, empty input, no tags, and run and generation counts of zero; Runnable::run
        // makes executor callbacks run on the calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return new PreinstallService(RbtPlusApplication.instance, params).doWork();
    }


    private static NotificationManager notifications() {
        return (NotificationManager) RbtPlusApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theAppsStartQueuesTheReminderOnce() throws Exception {
        // Creating the splash twice checks that a second start does not add a second queued entry.
        Robolectric.buildActivity(SplashActivity.class).create();
        Robolectric.buildActivity(SplashActivity.class).create();
        List<WorkInfo> queued = WorkManager.getInstance(RbtPlusApplication.instance).getWorkInfosForUniqueWork("preinstall_work").get();
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getTags().contains(PreinstallService.class.getName()));
    }

    @Test
    public void withinTheCoolDownNoNotificationIsShown() throws Exception {
        // With no stored date the worker still returns success, but only records the date.
        assertEquals(ListenableWorker.Result.success(), WorkerThread.run(PreinstallServiceTest::run));
        assertTrue(prefs.contains("preInstall.setup.date.noPermission"));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void afterTheCoolDownTheNotificationIsShownOnce() throws Exception {
        shadowOf((TelephonyManager) RbtPlusApplication.instance.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        // The long literal keeps the product out of int range: 30 × 24 × 3600 × 1000 =
        // 2,592,000,000 ms, which is above Integer.MAX_VALUE (2,147,483,647).
        prefs.edit().putLong("preInstall.setup.date.noPermission", System.currentTimeMillis() - 30L * 24 * 3600 * 1000).commit();
        WorkerThread.run(PreinstallServiceTest::run);
        assertTrue(prefs.getBoolean("preInstall.notification.shown", false));
        // Shown with the title and text that the server's config gives it.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals("Your tones are waiting", shadowOf(shadowOf(notifications()).getAllNotifications().get(0)).getContentTitle());
        // The shown flag is already set now, so the count must stay at one.
        WorkerThread.run(PreinstallServiceTest::run);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }
}
