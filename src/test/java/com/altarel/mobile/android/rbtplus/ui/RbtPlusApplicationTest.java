/*
 * Checks RbtPlusApplication.onCreate under Robolectric. It sets the static instance, sets the
 * crash reporter's custom keys and turns collection on, both in the reporter and in its persisted
 * preference. It also puts the Calligraphy interceptor first in ViewPump, gives FeatureFlags the
 * application context, and applies the night mode stored under "appearance.mode".
 */
package com.altarel.mobile.android.rbtplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashReporter;
import unnamed.FeatureFlags;
import unnamed.FirebaseInstance;

@RunWith(RobolectricTestRunner.class)
public class RbtPlusApplicationTest {

    @Test
    public void onCreateSetsUpCrashReportingFontsAndTheSessionStore() {
        // Robolectric creates this application and runs its onCreate before the test, so the
        // static instance is already set.
        RbtPlusApplication app = (RbtPlusApplication) RuntimeEnvironment.getApplication();
        assertSame(app, RbtPlusApplication.instance);

        CrashReporter reporter = (CrashReporter) FirebaseInstance.getInstance().get(CrashReporter.class);
        assertEquals("production", reporter.core.customKeys.get("Build type"));
        // "Ref ID" is the device's ANDROID_ID read from secure settings.
        assertEquals(Settings.Secure.getString(app.getContentResolver(), "android_id"), reporter.core.customKeys.get("Ref ID"));
        assertTrue(reporter.core.collectionArbiter.isCollectionEnabled());
        // Collection is also persisted in the crash reporter's own shared preferences file, not
        // only held in memory.
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
                .getBoolean("firebase_crashlytics_collection_enabled", false));

        assertTrue(ViewPump.get().interceptors().get(0) instanceof CalligraphyInterceptor);
        assertSame(app, FeatureFlags.instance.context);
    }

    @Test
    public void nightModeFollowsTheStoredAppearance() {
        RbtPlusApplication app = (RbtPlusApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("appearance.mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        // onCreate is run a second time so it reads the mode committed just above.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
