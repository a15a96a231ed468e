/*
 * Runs as a WorkManager worker that gathers device, install, referral and engagement details into
 * a string map. It posts the map to the server only when the map's hash differs from the stored
 * last-logged hash. doWork builds the map through buildParams, picks the stored hash by whether an
 * MSISDN is available, and on a change hands the map to the private doWork overload, which queues
 * the request and blocks for its result. recordEngagement saves rising engagement counters in the
 * same "referralSource" preferences that buildParams reads, and scheduleWork queues a delayed,
 * unique run throttled by the shared lastScheduleTime.
 */
package com.altarel.mobile.android.analytics.install;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.ConfigKeys;
import unnamed.ContactData;
import unnamed.EngagementEvent;
import unnamed.FeatureFlags;
import unnamed.ImageUrlHelper;
import unnamed.PinRequest;
import unnamed.PlatformBridge;
import unnamed.ResponseParser;
import unnamed.ResultLatch;

/**
 * Collects details about the device, the app installation and the recorded engagement steps, and logs them to the
 * server whenever they differ from the last logged values.
 */
public class InstallTracker extends Worker {

    /**
     * Elapsed-realtime milliseconds of the last enqueue in scheduleWork, volatile so calls from
     * different threads see the latest value; starting at 0 lets the first call through once the
     * device has been up more than 3000 ms.
     */
    public static volatile long lastScheduleTime;

    public InstallTracker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final synchronized ListenableWorker.Result doWork() {
        final ContactData contact = ApiClient.instance.getProfile();
        // The MSISDN is used only when a profile exists and the feature flag is on; otherwise the
        // run is treated as unregistered.
        final String userMsisdn = contact != null && FeatureFlags.instance.isEnabled() ? contact.getDisplayName() : null;
        final boolean msisdnRegistered = userMsisdn != null;

        final SharedPreferences prefs = getApplicationContext().getSharedPreferences("referralSource", Context.MODE_PRIVATE);
        final HashMap<String, String> params = buildParams(userMsisdn, prefs);
        final int currentHash = params.hashCode();

        final String UNREGISTERED_PUSH_ID_HASH = "lastLoggedValuesHash";
        final String REGISTERED_PUSH_ID_HASH = "lastLoggedValuesHashWithMsisdn";
        // Registered and unregistered runs keep separate hashes, so each is compared against its
        // own history, and -1 is read when nothing was stored yet; the hash covers the whole map,
        // including userMsisdn and generation.
        final int lastLoggedHash = msisdnRegistered ? prefs.getInt(REGISTERED_PUSH_ID_HASH, -1) : prefs.getInt(UNREGISTERED_PUSH_ID_HASH, -1);
        final boolean dataWasUpdated = lastLoggedHash != currentHash;

        return dataWasUpdated ? doWork(userMsisdn, msisdnRegistered, params) : ListenableWorker.Result.success();
    }

    /**
     * Skips null and empty values, so keys such as referralSource are absent rather than blank
     * when the preference is unset.
     */
    public static void putIfNotEmpty(final HashMap<String, String> params, final String key, final String value) {
        if (!TextUtils.isEmpty(value))
            params.put(key, value);
    }

    public final HashMap<String, String> buildParams(final String userMsisdn, final SharedPreferences prefs) {
        final HashMap<String, String> params = new HashMap<>();

        final Context context = getApplicationContext();

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // An empty or "DEFACE" ANDROID_ID is replaced by a random UUID that is stored locally in a file.
        if (TextUtils.isEmpty(androidId) || "DEFACE".equals(androidId)) {
            final File file = new File(context.getFilesDir(), "INSTALLATION");
            try {

                // If the file doesn't exist, generate a new UUID, and write it to the file
                if (!file.exists()) {
                    final String uuid = UUID.randomUUID().toString();

                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(uuid.getBytes(StandardCharsets.UTF_8));
                    } catch (IOException e) {
                        AppUtils.logException(e);
                        file.delete(); // don't leave an empty file, to allow generating a new file next time this is attempted
                        // The rethrown exception reaches the outer catch and is wrapped in a
                        // RuntimeException, so buildParams and doWork fail instead of sending no
                        // id.
                        throw e;
                    }
                }

                // File exists now, so read it
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                    // The whole file is taken as the id; a file written here holds the
                    // 36-character UUID text.
                    final byte[] buffer = new byte[(int) randomAccessFile.length()];
                    randomAccessFile.readFully(buffer);
                    androidId = new String(buffer, StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        putIfNotEmpty(params, "id", androidId);
        putIfNotEmpty(params, "osVersion", Build.VERSION.RELEASE);
        putIfNotEmpty(params, "deviceType", Build.MODEL);
        putIfNotEmpty(params, "pushId", prefs.getString("pushId", null));
        putIfNotEmpty(params, "referralSource", prefs.getString("utm_source", ""));
        putIfNotEmpty(params, "referralCampaign", prefs.getString("utm_campaign", ""));
        putIfNotEmpty(params, "referralMedium", prefs.getString("utm_medium", ""));
        putIfNotEmpty(params, "appVersion", "3.66");
        putIfNotEmpty(params, "appFlavor", "tmcz");
        putIfNotEmpty(params, "appBuildType", "production");

        String appPreinstall = null;
        try {
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);

            // FLAG_UPDATED_SYSTEM_APP is tested first because an updated system app also carries
            // FLAG_SYSTEM; if the package lookup fails, appPreinstall stays null and the key is
            // left out.
            appPreinstall = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ? "updated_system" :
                    (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "system" : "user";
        } catch (final PackageManager.NameNotFoundException e) {
            AppUtils.logException(e);
        }
        putIfNotEmpty(params, "appPreinstall", appPreinstall);

        for (final Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            final String entryKey = entry.getKey();
            if (entryKey.startsWith("engagement.")) {
                // substring(11) strips the "engagement." prefix, e.g. "engagement.play" with value
                // 3 becomes play=3; these entries are put after the fixed keys, so a matching name
                // replaces one of them.
                putIfNotEmpty(params, entryKey.substring(11), String.valueOf(entry.getValue()));
            }
        }

        putIfNotEmpty(params, "generation", ConfigKeys.installTrackerGeneration.getString());

        if (userMsisdn != null) // if available, include the user MSISDN
            params.put("userMsisdn", userMsisdn);

        return params;
    }

    private ListenableWorker.Result doWork(final String userMsisdn, final boolean cache, final HashMap<String,String> params) {
        String url;
        if (cache) {
            // An available MSISDN selects the authenticated endpoint, otherwise the oauth one; the
            // same flag is passed to PlatformBridge.
            url = ImageUrlHelper.baseUrl + "/authenticated/appInstall/logEvent";
        } else {
            url = ImageUrlHelper.baseUrl + "/oauth/appInstall/logEvent";
        }

        final PlatformBridge completionListener = new PlatformBridge(this, params, cache);

        // finally, send the request
        final HashMap<String, String> postParams = new HashMap<>(params);

        // userMsisdn and generation stay in the hashed map but are not posted, so a change in
        // generation alone still forces a new log.
        postParams.remove("userMsisdn");
        postParams.remove("generation");

        final PinRequest logEvent = new PinRequest(
                url, new ResponseParser(),
                completionListener,
                completionListener,
                postParams);

        RbtPlusApplication.instance.addRequest(logEvent);

        try {
            // Blocks the worker thread on the ResultLatch held in the listener's primary field
            // until the request completes; an interrupt restores the flag, and both error paths
            // fall through to failure().
            return (ListenableWorker.Result) ((ResultLatch) completionListener.primary).get();
        } catch (InterruptedException e) {
            AppUtils.logException(e);
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            AppUtils.logException(e);
        }

        return ListenableWorker.Result.failure();
    }

    public static void scheduleWork() {
        if (ConfigKeys.configCache == null)
            return;

        final long now = SystemClock.elapsedRealtime();

        // Calls within 3000 ms of the last enqueue are dropped, e.g. with calls at 10000 and 12000
        // only the first enqueues, while a call at 14000 enqueues again.
        if (now - lastScheduleTime > 3000) {
            lastScheduleTime = now;

            final OneTimeWorkRequest installTrackerWork =
                    new OneTimeWorkRequest.Builder(InstallTracker.class)
                            .setInitialDelay(5000, TimeUnit.MILLISECONDS)
                            .build();
            // REPLACE swaps any pending run for this one, so a burst of accepted calls leads to a
            // single run 5000 ms after the latest of them.
            WorkManager.getInstance(RbtPlusApplication.instance.getApplicationContext()).enqueueUniqueWork("install_tracker_work", ExistingWorkPolicy.REPLACE, installTrackerWork);
        }
    }

    public static void recordEngagement(final Context context, final EngagementEvent event) {
        final SharedPreferences prefs = context.getSharedPreferences("referralSource", Context.MODE_PRIVATE);

        final String key = "engagement." + event.getKey();

        // Counters only rise: the default -1 lets any first value of 0 or more be stored, while an
        // equal or lower value, e.g. 2 after 2, is ignored and schedules nothing.
        final int oldValue = prefs.getInt(key, -1);
        final int newValue = event.getValue();

        if (newValue > oldValue) {
            prefs.edit().putInt(key, newValue).apply();

            InstallTracker.scheduleWork();
        }
    }
}
