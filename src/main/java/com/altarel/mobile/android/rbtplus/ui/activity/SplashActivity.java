/*
 * Splash screen that records its start time, enqueues the pre-install work and adds a
 * StartupFragment once. runAfterMinimumDelay lets a later step run only after the splash has been
 * visible for a minimum time read from resources, counted from startingTime. startingTime survives
 * recreation through the saved state, and finishOnStop lets the splash finish itself once it is no
 * longer visible.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.services.preinstall.PreinstallService;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.DelayedTask;
import unnamed.Dispatcher;
import unnamed.InstallEvent;
import unnamed.InstallEventType;
import unnamed.RunnableWrapper;
import unnamed.StartupFragment;
import unnamed.TimerState;

public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_TAB;
    /**
     * Uses uptimeMillis, which excludes deep sleep. It is kept across recreation so the minimum
     * delay does not start over.
     */
    public long startingTime;

    /**
     * Checked in onStop; when true, the activity finishes as soon as it stops.
     */
    public boolean finishOnStop = false;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Records the install event, wraps the runnable with the dispatcher, and runs the wrapper
     * either at once or after the remaining part of the minimum time.
     */
    public final void runAfterMinimumDelay(final Runnable runnable, final InstallEvent event, final Dispatcher dispatcher) {
        InstallTracker.recordEngagement(this, event);
        RunnableWrapper runnableWrapper = new RunnableWrapper(13, dispatcher, runnable);

        long elapsed = SystemClock.uptimeMillis() - startingTime;
        // For example, a 2000 ms minimum with 1500 ms already elapsed posts the task 500 ms later;
        // once 2000 ms or more have passed, delay is zero or negative and the task runs at once.
        final long delay = getResources().getInteger(2131492913) - elapsed;

        if (delay > 0) {
            TimerState timerState = dispatcher.executor;
            // When the timer state is marked destroyed the task is dropped and never runs. The
            // Handler is created on first use and bound to the calling thread's Looper.
            if (!timerState.destroyed) {
                if (timerState.handler == null) {
                    timerState.handler = new Handler();
                }
                timerState.handler.postDelayed(new DelayedTask(timerState, runnableWrapper, 1), delay);
            }
        } else {
            runnableWrapper.run();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reusing the saved start time keeps the minimum delay counted from the first launch, not
        // from the recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey("startingTime")) {
            startingTime = savedInstanceState.getLong("startingTime");
        } else {
            startingTime = SystemClock.uptimeMillis();
        }

        setupWindow();
        setContentView(2131623970);

        Intent intent = getIntent();

        // When the splash is opened from the pre-install notification, the application flag is set
        // and a NOTIFICATION_CLICKED engagement is recorded before startup continues.
        if ("com.altarel.mobile.android.rbtplus.PREINSTALL_NOTIFICATION".equals(intent.getAction())) {
            RbtPlusApplication.instance.launchedFromNotification = true;
            InstallTracker.recordEngagement(this, InstallEventType.NOTIFICATION_CLICKED);
            Analytics.getInstance();
            Analytics.getInstance();
            Analytics.getInstance();
            getString(2131952623);
            Analytics.getInstance();
        }

        // The pre-install reminder starts with the app, once: a run already queued under its unique
        // name (where it queues itself again while it waits) is kept.
        WorkManager.getInstance(this).enqueueUniqueWork("preinstall_work", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(PreinstallService.class).build());

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("startup.fragment");
        // Added only when absent, so a recreated splash keeps its existing StartupFragment.
        if (fragment == null) {
            fragment = new StartupFragment();
            fragmentManager.beginTransaction().add(2131427709, fragment, "startup.fragment").commit();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("startingTime", startingTime);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (finishOnStop) {
            finish();
        }
    }
}
