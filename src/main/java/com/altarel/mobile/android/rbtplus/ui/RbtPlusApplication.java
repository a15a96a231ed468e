/*
 * Application subclass that holds process-wide services: a static instance, a lazily built Volley
 * request queue and image loader, and request submission with a configured timeout. onCreate sets
 * the instance, switches crash data collection on through the crash reporter's arbiter, tags crash
 * reports, applies the saved night mode, installs a default font through ViewPump and replaces
 * FeatureFlags.instance. Other classes reach the queue through instance.addRequest, so onCreate
 * must have run before any request is added.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import unnamed.AppImageCache;
import unnamed.AppMode;
import unnamed.CollectionArbiter;
import unnamed.ConfigKeys;
import unnamed.ContactData;
import unnamed.ContactSelection;
import unnamed.CrashCore;
import unnamed.CrashReporter;
import unnamed.FeatureFlags;
import unnamed.FirebaseInstance;
import unnamed.HttpStacks;
import unnamed.ItemInfo;

public class RbtPlusApplication extends Application {

    /**
     * When a contact is selected, this also selects the last item (index count - 1) of that
     * contact's primary list.
     */
    public final void setState(AppMode appMode) {
        state = appMode;
        ContactData contact = ContactSelection.current;
        if (contact != null) {
            ItemInfo primary = contact.primary;
            ContactSelection.select(primary.getItem(primary.getCount() - 1));
        }
    }

    /**
     * Built on first use with the stack from HttpStacks, then reused.
     */
    public final RequestQueue getRequestQueue() {
        RequestQueue requestQueue = this.requestQueue;
        if (requestQueue != null) {
            return requestQueue;
        }
        RequestQueue queue = Volley.newRequestQueue(this, HttpStacks.create());
        this.requestQueue = queue;
        return queue;
    }

    /**
     * The image loader shares the same request queue.
     */
    public final ImageLoader getApiClient() {
        ImageLoader imageOptions = this.apiClient;
        if (imageOptions != null) {
            return imageOptions;
        }
        ImageLoader imageOptions2 = new ImageLoader(getRequestQueue(), new AppImageCache(this));
        this.apiClient = imageOptions2;
        return imageOptions2;
    }

    public final void addRequest(Request request) {
        // The timeout comes from config in milliseconds, narrowed to int.
        addRequestWithRetry(request, (int) ConfigKeys.volleyTimeoutThreshold.getValueObject().millis);
    }

    public final void addRequestWithRetry(Request request, int i) {
        // One retry with a backoff multiplier of 1.0. In Volley this doubles the timeout for the
        // retry, so 10000 ms becomes 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(i, 1, 1.0f));
        getRequestQueue().add(request);
    }

    @Override
    public final void onCreate() {
        SystemClock.uptimeMillis();
        super.onCreate();
        // Set before the rest of the setup, so code that runs later in onCreate can already use
        // instance.
        instance = this;
        FirebaseInstance firebase = FirebaseInstance.getInstance();
        CrashReporter crashReporter = (CrashReporter) firebase.get(CrashReporter.class);
        Objects.requireNonNull(crashReporter, "FirebaseCrashlytics component is not present.");
        CrashCore core = crashReporter.core;
        // Because the override is always TRUE, each override != null branch below is taken:
        // fromManifest is cleared, collection is enabled, and the preference is written as true.
        Boolean override = Boolean.TRUE;
        CollectionArbiter arbiter = core.collectionArbiter;
        synchronized (arbiter) {
            if (override != null) {
                arbiter.fromManifest = false;
            }
            Boolean resolved;
            if (override != null) {
                resolved = override;
            } else {
                FirebaseInstance app = (FirebaseInstance) arbiter.firebaseApp;
                app.checkNotDeleted();
                resolved = arbiter.readSetting(app.applicationContext);
            }
            arbiter.collectionEnabled = resolved;
            SharedPreferences.Editor edit = ((SharedPreferences) arbiter.preferences).edit();
            if (override != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // Under the task lock, enabled collection resolves the pending task once. A disabled
            // state would replace a resolved task with a fresh unresolved one.
            synchronized (arbiter.taskLock) {
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        arbiter.dataCollectionTask.trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.dataCollectionTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        // These keys are attached to crash reports.
        crashReporter.setCustomKey("Ref ID", Settings.Secure.getString(getContentResolver(), "android_id"));
        crashReporter.setCustomKey("Build type", "production");
        crashReporter.setCustomKey("Build flavor", "tmcz");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean enabled = true;
        // A resource boolean gates the night-mode setup. The -1 default is
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
        if (getResources().getBoolean(2131034119)) {
            AppCompatDelegate.setDefaultNightMode(defaultSharedPreferences.getInt("appearance.mode", -1));
        }
        String string = getString(2131951940);
        ViewPump.Companion.getClass();
        ArrayList arrayList = new ArrayList();
        // The default font path comes from a string resource and is applied through a ViewPump
        // interceptor.
        CalligraphyConfig build = new CalligraphyConfig.Builder().setDefaultFontPath(string).setFontAttrId(io.github.inflationx.calligraphy3.R.attr.fontPath).build();
        CalligraphyInterceptor calligraphyInterceptor = new CalligraphyInterceptor(build);
        arrayList.add(calligraphyInterceptor);
        ViewPump.init(ViewPump.builder().addInterceptor(calligraphyInterceptor).setPrivateFactoryInjectionEnabled(enabled).setCustomViewInflationEnabled(enabled).build());
        if (FeatureFlags.instance != null) {
            FeatureFlags.instance = null;
        }
        // Each onCreate installs a new FeatureFlags bound to this application.
        FeatureFlags.instance = new FeatureFlags(this);
    }

    /**
     * Null until onCreate runs.
     */
    public static RbtPlusApplication instance = null;
    public boolean initialized = false;
    public RequestQueue requestQueue;
    public ImageLoader apiClient;
    /**
     * NONE means no mode has been set yet; hasState tests for it.
     */
    public AppMode state = AppMode.NONE;
    public boolean paused = false;
    /** Set when the app was opened from the pre-install notification. */
    public boolean launchedFromNotification = false;

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final boolean hasState() {
        return this.state != AppMode.NONE;
    }
}
