/*
 * Runs one step of a startup sequence owned by a StartupFragment, with the step chosen by an
 * integer kind fixed at construction. Case 0 drives the sequence by running the owner's next step.
 * Most other branches do their work and then call owner.advanceStep with a short tag. Branches
 * that show a dialog, request a permission or start a request return without advancing, so the
 * sequence waits on that dialog, result or callback. State is shared through the owner's fields
 * (busy, retryCount, hasGms, executor), RootChecker.rootedCache, FeatureFlags and the default
 * shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.IntroActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds only its owner and kind, so one instance can be posted more than once; each run re-reads
 * the owner's current state.
 */
public final class UiActionRunnable implements Runnable {

    /**
     * Values 0 to 17 each select a case; any other value falls to the default branch, which opens
     * the intro page and finishes the activity.
     */
    public final int kind;
    public final StartupFragment owner;

    public UiActionRunnable(StartupFragment startupFragment, int i) {
        this.kind = i;
        this.owner = startupFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        StartupFragment startupFragment = this.owner;
        // Shared by two branches: in case 1 it ends up holding the rooted result, and in case 15
        // it marks the update as mandatory. Its false start value is what keeps case 15's optional
        // path non-mandatory.
        boolean z = false;
        switch (i) {
            case 0:
                // Clears the busy flag before running the next step, so that step can set it
                // again.
                startupFragment.busy = false;
                // The index is read before the increment: with retryCount 2, steps[2] runs and
                // retryCount becomes 3. The owner must keep retryCount below steps.length.
                i = startupFragment.retryCount;
                startupFragment.retryCount = i + 1;
                startupFragment.steps[i].run();
                return;
            case 1:
                Context context = startupFragment.requireContext();
                // Once a result is stored at the end of the checks, later runs in the same process
                // reuse it and skip every check.
                Boolean d = RootChecker.rootedCache;
                if (d != null) {
                    z = d.booleanValue();
                } else {
                    // Root, Magisk and hooking-framework checks; the first hit marks the device as rooted.
                    z = true;
                    // Any break out of this block leaves z true. Only reaching the end, where z is
                    // set to false, records the device as not rooted.
                    rootCheck:
                    {
                        if (RootChecker.isKnownRooted()) {
                            break rootCheck;
                        }
                        boolean suWorks;
                        try {
                            // Exit status 0 from su means it ran; an exec failure, such as a
                            // missing binary, counts as not working. waitFor blocks whichever
                            // thread run() is on.
                            suWorks = Runtime.getRuntime().exec(new String[]{"su", "-c", "exit"}).waitFor() == 0;
                        } catch (Exception unused) {
                            suWorks = false;
                        }
                        if (suWorks) {
                            break rootCheck;
                        }
                        // runCommand gives the output lines, or null, in which case this check is
                        // skipped.
                        String[] mounts = RootChecker.runCommand("cat", "/proc/self/mounts");
                        if (mounts != null) {
                            for (String str : mounts) {
                                if (str.contains("/.magisk") || str.contains("magisk.img")) {
                                    break rootCheck;
                                }
                            }
                        }
                        // The listing is kept because the later hooking-process check reuses it
                        // rather than running ps twice.
                        String[] processes = RootChecker.runCommand("ps");
                        if (processes != null) {
                            for (String str : processes) {
                                if (str.contains("magiskd")) {
                                    break rootCheck;
                                }
                            }
                        }
                        // A build tagged with test-keys is treated as rooted.
                        String tags = Build.TAGS;
                        if (tags != null && tags.contains("test-keys")) {
                            break rootCheck;
                        }
                        String[] props = RootChecker.runCommand("getprop", "ro.debuggable", "ro.secure");
                        if (props != null && props.length > 0) {
                            // Only the first getprop line, ro.debuggable, counts; reading 1
                            // triggers the rooted result.
                            if ("1".equals(props[0].trim())) {
                                break rootCheck;
                            }
                        }
                        // Six fixed su locations; the first one that exists ends the checks.
                        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/vendor/bin/su", "/data/local/xbin/su", "/data/local/bin/su"}) {
                            if (new File(path).exists()) {
                                break rootCheck;
                            }
                        }
                        String[] mountLines = RootChecker.runCommand("mount");
                        if (mountLines != null) {
                            for (String str : mountLines) {
                                // A mount line that names /system and carries the " rw," flag
                                // means the system partition is writable.
                                if (str.contains("/system") && str.contains(" rw,")) {
                                    break rootCheck;
                                }
                            }
                        }
                        // Each name is matched as a substring of every process line, so any line
                        // containing "gadget" also counts.
                        String[] fridaNames = new String[]{"frida-server", "frida-agent", "gadget"};
                        // The ps listing of the Magisk check; one that couldn't be read is skipped
                        // and the checks continue.
                        if (processes != null) {
                            for (String readLine : processes) {
                                for (String name : fridaNames) {
                                    if (readLine.contains(name)) {
                                        break rootCheck;
                                    }
                                }
                            }
                        }
                        // HookCheckTask runs on its own single thread, and future.get() waits for
                        // it with no timeout. Any exception counts as not hooked, and the executor
                        // is shut down on both the normal and the throwing path.
                        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                        Future future = newSingleThreadExecutor.submit(new HookCheckTask());
                        boolean hooked;
                        try {
                            hooked = (Boolean) future.get();
                        } catch (Exception unused) {
                            hooked = false;
                        } catch (Throwable th) {
                            newSingleThreadExecutor.shutdown();
                            throw th;
                        }
                        newSingleThreadExecutor.shutdown();
                        if (hooked) {
                            break rootCheck;
                        }
                        try {
                            // The lookup goes through the current class loader; if the class is
                            // found, the device is marked.
                            Class.forName("re.frida.ServerManager");
                            break rootCheck;
                        } catch (ClassNotFoundException unused) {
                        }
                        for (String library : new String[]{"substrate", "xposed", "frida"}) {
                            // For each name, two paths are built from the /system/lib and
                            // /system/lib64 prefixes; either one existing is a hit.
                            if (new File(StringUtils.concat("/system/lib/lib", library, ".so")).exists()
                                    || new File(StringUtils.concat("/system/lib64/lib", library, ".so")).exists()) {
                                break rootCheck;
                            }
                        }
                        // The set's iteration order doesn't matter, because any installed package
                        // gives the same result.
                        HashSet hashSet = new HashSet(Arrays.asList(new String[]{"com.topjohnwu.magisk", "com.topjohnwu.magisk.debug", "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.noshufou.android.su"}));
                        PackageManager packageManager = context.getPackageManager();
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            try {
                                // getPackageInfo returns only for an installed package;
                                // NameNotFoundException moves on to the next name.
                                packageManager.getPackageInfo((String) it.next(), 0);
                                break rootCheck;
                            } catch (PackageManager.NameNotFoundException unused) {
                            }
                        }
                        z = false;
                    }
                    // Both outcomes are cached, so a false result also stops the checks from
                    // running again.
                    RootChecker.rootedCache = Boolean.valueOf(z);
                }
                // On a rooted device the sequence stops here. The dialog's only action is FINISH
                // and nothing calls advanceStep.
                if (z) {
                    DialogBuilder builder = BaseDialogFragment.newBuilder();
                    builder.setTitleId(2131952285);
                    builder.setMessageId(2131952284);
                    builder.setPositiveAction(DialogButtonType.FINISH, 2131952283);
                    builder.setPageNameId(2131952630);
                    builder.create().show(startupFragment.getParentFragmentManager(), "dialog.rooted.device");
                } else {
                    startupFragment.advanceStep("cIDIR");
                }
                return;
            case 2:
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(startupFragment.requireContext());
                // A missing key reads as 0, so a first install always takes the branch below.
                int previousVersion = defaultSharedPreferences.getInt("app.previous.version.code", 0);
                // With a stored value of 20031000, the keys are rewritten to 20031066 and the
                // start count and rate-dialog flag are reset. With 20031066 already stored,
                // nothing is written, so these counters survive later launches.
                if (20031066 > previousVersion) {
                    defaultSharedPreferences.edit().putInt("app.previous.version.code", 20031066).putInt("nr.of.app.start.times.current.version", 0).putBoolean("rate.dialog.disabled.until.update", false).apply();
                }
                // Advances the StartupFragment found in the fragment manager, not the owner field
                // directly.
                StartupFragment.find(startupFragment.requireFragmentManager()).advanceStep("CSPAU");
                return;
            case 3:
                Context trackingContext = startupFragment.requireContext();
                // A boolean resource turns the tracking popup on or off. When it is off, the step
                // advances with its own tag so the two skip reasons stay distinguishable.
                if (trackingContext.getResources().getBoolean(2131034135)) {
                    if (PreferenceManager.getDefaultSharedPreferences(trackingContext).getBoolean("trackingSettings.popUp.shown", false)) {
                        startupFragment.advanceStep("sTSPIN-shown");
                    } else {
                        InstallTracker.recordEngagement(trackingContext, InstallEvent.TRACKING_SETTINGS_DIALOG);
                        DialogBuilder builder2 = BaseDialogFragment.newBuilder();
                        builder2.setTitleId(2131952689);
                        // The builder's target is the argument Bundle, so the layout keys are
                        // written straight into the dialog's arguments.
                        Bundle bundle = (Bundle) builder2.target;
                        String layoutKey = "layoutId";
                        bundle.putInt(layoutKey, 2131624018);
                        if (!((Bundle) builder2.target).containsKey(layoutKey)) {
                            throw new IllegalStateException();
                        }
                        ((Bundle) builder2.target).putInt("clickableHtmlLinksTextViewId", 2131428179);
                        // Both buttons use SUBCLASS handling, so TrackingDialog deals with the
                        // answer; this branch doesn't advance the sequence.
                        builder2.setPositiveAction(DialogButtonType.SUBCLASS, 2131952686);
                        builder2.setNegativeAction(DialogButtonType.SUBCLASS, 2131952688);
                        builder2.setPageNameId(2131952601);
                        StartupFragment.TrackingDialog trackingDialog = new StartupFragment.TrackingDialog();
                        builder2.applyTo(trackingDialog);
                        trackingDialog.show(startupFragment.requireFragmentManager(), "trackingSettingsFragment");
                    }
                } else {
                    startupFragment.advanceStep("sTSPIN-off");
                }
                return;
            case 4:
                String[] permissions = StartupFragment.PERMISSIONS;
                Context notificationContext = startupFragment.requireContext();
                // Skipped when the config key is off, when the device lacks GMS, or on API 33 and
                // later, where case 12 asks for POST_NOTIFICATIONS at runtime instead.
                if (!ConfigKeys.notificationSettingsPopUpEnabled.isEnabled() || !startupFragment.hasGms || Build.VERSION.SDK_INT >= 33) {
                    startupFragment.advanceStep("sNSPIN-off");
                } else if (PreferenceManager.getDefaultSharedPreferences(notificationContext).getBoolean("notificationSettings.popUp.shown", false)) {
                    startupFragment.advanceStep("sNSPIN-shown");
                } else {
                    // The engagement is recorded only when the dialog is actually about to be
                    // shown, not on the skip paths.
                    InstallTracker.recordEngagement(notificationContext, InstallEvent.NOTIFICATION_SETTING_DIALOG);
                    DialogBuilder builder3 = BaseDialogFragment.newBuilder();
                    builder3.setTitleId(2131952249);
                    builder3.setMessageId(2131952247);
                    builder3.setPositiveAction(DialogButtonType.SUBCLASS, 2131952248);
                    builder3.setPageNameId(2131952596);
                    StartupFragment.NotificationDialog notificationDialog = new StartupFragment.NotificationDialog();
                    builder3.applyTo(notificationDialog);
                    notificationDialog.show(startupFragment.requireFragmentManager(), "notificationSettingsFragment");
                }
                return;
            case 5:
                startupFragment.getClass();
                FeatureFlags featureFlags = FeatureFlags.instance;
                // Reading and replacing cachedResult happens under the FeatureFlags monitor, so
                // other code that locks on it sees either the old state or the new one as a whole.
                synchronized (featureFlags) {
                    featureFlags.getCached();
                    CachedResult state = featureFlags.cachedResult;
                    // The session's access token is dropped by rebuilding the state from only the
                    // sign-in method and the refresh token; this runs under the FeatureFlags lock.
                    if (state.accessToken != null) {
                        state = new CachedResult(state.getMethod(), state.value);
                    }
                    featureFlags.cachedResult = state;
                }
                // After the lock is released, the API client's user is cleared and the client is
                // reloaded before the sequence moves on.
                ApiClient apiClient = ApiClient.instance;
                apiClient.setUser(null);
                apiClient.reload(false, false, null, null);
                startupFragment.advanceStep("fPAA");
                return;
            case 6:
                InstallTracker.recordEngagement(startupFragment.requireContext(), InstallEvent.FETCHING_PROFILE);
                // The same callback is passed in both callback positions of the request. The
                // sequence continues only from there, as this case returns without advancing.
                ProfileCallback profileCallback = new ProfileCallback(startupFragment, null);
                ServiceRequest profileRequest = new ServiceRequest(startupFragment.executor, profileCallback, profileCallback, 4);
                ApiClient.fetchProfile(profileRequest, profileRequest);
                return;
            case 7:
                InstallTracker.recordEngagement(startupFragment.requireContext(), InstallEvent.FETCHING_CLIENT_CONFIG);
                String baseUrl = ImageUrlHelper.baseUrl;
                // No advanceStep here either; resuming the sequence is left to fetchClientConfig.
                startupFragment.fetchClientConfig();
                return;
            case 8:
                startupFragment.getClass();
                RbtPlusApplication application = RbtPlusApplication.instance;
                SharedPreferences referrerPrefs = PreferenceManager.getDefaultSharedPreferences(application);
                // The referrer is queried only until this preference flag is true. After that, the
                // branch just advances.
                if (!referrerPrefs.getBoolean("playInstallReferrerDataReceived", false)) {
                    // The application instance is checked for null before the builder uses it.
                    if (application == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
                    ServiceRequest referrerRequest = new ServiceRequest(referrerClient, application, referrerPrefs, 3);
                    try {
                        // The connection result arrives later through referrerRequest; the step
                        // advances right away. A SecurityException is logged and the sequence
                        // still continues.
                        referrerClient.startConnection(referrerRequest);
                    } catch (SecurityException e) {
                        AnalyticsTracker.logException(e);
                    }
                }
                startupFragment.advanceStep("dRPIR");
                return;
            case 9:
                startupFragment.getClass();
                InstallTracker.scheduleWork();
                startupFragment.advanceStep("dIAIR");
                return;
            case 10:
                // requireActivity throws when the fragment isn't attached, so the step advances
                // only while an activity is present.
                startupFragment.requireActivity();
                startupFragment.advanceStep("sEOL");
                return;
            case 11:
                // The sequence waits for the permission flow started here.
                startupFragment.requestContactsPermission();
                return;
            case 12:
                if (Build.VERSION.SDK_INT >= 33) {
                    Context permissionContext = startupFragment.requireContext();
                    // A return value of 0 means the permission is granted. Without it, the request
                    // uses request code 3.
                    if (ContextCompat.checkSelfPermission(permissionContext, "android.permission.POST_NOTIFICATIONS") != 0) {
                        InstallTracker.recordEngagement(permissionContext, InstallEvent.REQUESTING_PERMISSIONS);
                        startupFragment.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 3);
                    }
                }
                // Advances without waiting for the user's answer, and does so on every API level.
                startupFragment.advanceStep("aNP");
                return;
            case 13:
                startupFragment.getClass();
                // Clears both the cached data and its key together, so a stale key can't point at
                // empty data.
                UgcRepository.cache = null;
                UgcRepository.cacheKey = null;
                startupFragment.advanceStep("iDPM");
                return;
            case 14:
                Context firebaseContext = startupFragment.requireContext();
                InstallTracker.recordEngagement(firebaseContext, InstallEvent.SDK_INITIALIZATION);
                // The token is requested only when the resource flag is set and GMS is present.
                // The result is handled asynchronously by TokenResultHandler while the step
                // advances at once.
                if (firebaseContext.getResources().getBoolean(2131034130) && startupFragment.hasGms) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenResultHandler());
                }
                startupFragment.advanceStep("iFCM");
                return;
            case 15:
                Context upgradeContext = startupFragment.requireContext();
                InstallTracker.recordEngagement(upgradeContext, InstallEvent.UPGRADE_DIALOG);
                SharedPreferences upgradePrefs = PreferenceManager.getDefaultSharedPreferences(upgradeContext);
                // This device check picks a separate set of version config keys for the
                // recommended, minimal and forbidden values.
                boolean huawei = AnalyticsTracker.isHuaweiDevice(upgradeContext);
                int recommendedVersion = (huawei ? ConfigKeys.recommendedVersionCodeHuawei : ConfigKeys.recommendedVersionCode).getInt();
                int minimalVersion = (huawei ? ConfigKeys.minimalVersionCodeHuawei : ConfigKeys.minimalVersionCode).getInt();
                List list = (List) (huawei ? ConfigKeys.forbiddenVersionCodesHuawei : ConfigKeys.forbiddenVersionCodes).getValue();
                int lastOfferedVersion = upgradePrefs.getInt("upgrade.last.offered.version", 0);
                // If 20031066 is below the minimal value or appears in the forbidden list, the
                // else branch marks the update as mandatory.
                if (20031066 >= minimalVersion && !list.contains(Integer.valueOf(20031066))) {
                    // Example: minimal 20030000, recommended 20040000, last offered 0 shows the
                    // optional dialog. With last offered 20040000 the step is skipped, and with
                    // recommended 20031066 or lower no dialog appears.
                    if (20031066 >= recommendedVersion || lastOfferedVersion == recommendedVersion) {
                        startupFragment.advanceStep("cIUIPON");
                        return;
                    }
                } else {
                    z = true;
                }
                // The mandatory flag travels in the dialog's arguments so UpgradeDialog can read
                // it.
                Bundle upgradeArgs = new Bundle();
                upgradeArgs.putBoolean("update.mandatory", z);
                DialogBuilder builder4 = BaseDialogFragment.newBuilder(upgradeArgs);
                builder4.setTitleId(z ? 2131952714 : 2131952717);
                builder4.setMessageId(z ? 2131952713 : 2131952716);
                DialogButtonType dialogButtonType = DialogButtonType.SUBCLASS;
                builder4.setPositiveAction(dialogButtonType, 2131952710);
                // For a mandatory update the negative button becomes FINISH, so declining closes
                // the app instead of continuing. The default button is negative in both cases.
                if (z) {
                    dialogButtonType = DialogButtonType.FINISH;
                }
                builder4.setNegativeAction(dialogButtonType, z ? 2131952712 : 2131952715);
                builder4.setDefaultButton(ButtonPosition.NEGATIVE);
                builder4.setPageNameId(2131952655);
                StartupFragment.UpgradeDialog upgradeDialog = new StartupFragment.UpgradeDialog();
                builder4.applyTo(upgradeDialog);
                upgradeDialog.show(startupFragment.requireFragmentManager(), "dialog.updateApp");
                return;
            case 16:
                // Cases 16 and 17 behave the same way.
                startupFragment.openOnboarding();
                return;
            case 17:
                startupFragment.openOnboarding();
                return;
            default:
                // Starts the intro activity and finishes the current one, which ends the startup
                // sequence.
                FragmentActivity activity = startupFragment.requireActivity();
                InstallTracker.recordEngagement(activity, InstallEvent.INTRO_PAGE_SHOWN_UNAUTHENTICATED);
                Intent intent = IntroActivity.createIntent(activity, ImageUrlHelper.pageUrl("intro"));
                // The intent is prepared for analytics before it is launched.
                AnalyticsTracker.prepareIntent(intent, true, activity, null, null);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
