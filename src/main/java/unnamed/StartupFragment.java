/*
 * Runs the startup sequence in a retained fragment. Each stage reports completion through
 * advanceStep, which appends a tag to a comma-separated log and, when no step is busy, schedules a
 * UiActionRunnable on the executor. The contacts permission stage asks for READ_CONTACTS. On
 * denial it shows a dialog whose tag decides, in onDialogButton, whether the user retries or is
 * sent to the app settings. Nested dialog fragments for notifications, tracking and upgrades look
 * this fragment up by its tag and advance the sequence from their buttons, while a result for
 * request code 2 either starts a profile fetch or closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.OnboardingFlowActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.LoadingErrorContentViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;

public class StartupFragment extends BaseLifecycleFragment implements PopupListener {
    /**
     * Permissions checked by requestContactsPermission; PERMISSION_MESSAGES holds one row per
     * entry here, in the same order.
     */
    public static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS"};
    /**
     * Each row gives the retry-dialog message at index 0 and the settings-dialog message at index
     * 1, picked by the i2 computed in onRequestPermissionsResult.
     */
    public static final int[][] PERMISSION_MESSAGES = {new int[]{2131952131, 2131952132}};
    /**
     * Set just before requestPermissions and cleared on the first result, so a result that arrives
     * with no request pending is ignored.
     */
    public boolean awaitingPermission;
    /**
     * Set by advanceStep when it schedules work; while it is true, another advanceStep call
     * throws.
     */
    public boolean busy;
    /**
     * When non-null at view creation, the error content is shown instead of child 2.
     */
    public LoadingError config;
    public LoadingErrorContentViewFlipper flipper;
    public boolean hasGms;
    /**
     * Compared with steps.length in advanceStep; once it reaches that length, advancing throws.
     */
    public int retryCount;
    /**
     * Trail of step tags, each followed by a comma, used in the advanceStep exception message.
     */
    public final StringBuilder log = new StringBuilder();
    public final Runnable[] steps = {new UiActionRunnable(this, 1), new UiActionRunnable(this, 7), new UiActionRunnable(this, 8), new UiActionRunnable(this, 9), new UiActionRunnable(this, 10), new UiActionRunnable(this, 11), new UiActionRunnable(this, 12), new UiActionRunnable(this, 13), new UiActionRunnable(this, 14), new UiActionRunnable(this, 15), new UiActionRunnable(this, 2), new UiActionRunnable(this, 3), new UiActionRunnable(this, 4), new UiActionRunnable(this, 5), new UiActionRunnable(this, 6)};

    /**
     * Retained so the step state and log survive activity recreation.
     */
    public StartupFragment() {
        setRetainInstance(true);
    }

    public static StartupFragment find(FragmentManager fragmentManager) {
        return (StartupFragment) fragmentManager.findFragmentByTag("startup.fragment");
    }

    @Override
    public final void onDialogButton(BaseDialogFragment dialog, int i, String str) {
        // The retry tag requests the permission again; the settings tag opens this app's details
        // screen in a new task and closes the activity; any other tag is ignored.
        if (!"dialog.permission.retry".equals(str)) {
            if ("dialog.permission.settings".equals(str)) {
                FragmentActivity activity = requireActivity();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AnalyticsTracker.startActivitySafely(activity, intent);
                activity.finish();
                return;
            }
            return;
        }
        requestContactsPermission();
    }

    @Override
    public final String getTitle() {
        return getString(2131952653);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 2 is handled here; RESULT_OK (-1) starts the profile fetch through a
        // ServiceRequest on this fragment's executor, and any other result finishes the activity.
        if (i != 2) {
            super.onActivityResult(i, i2, intent);
        } else if (i2 == -1) {
            InstallTracker.recordEngagement(requireContext(), InstallEvent.FETCHING_PROFILE);
            ProfileCallback authRequestListener = new ProfileCallback(this, null);
            ServiceRequest serviceRequest = new ServiceRequest(executor, authRequestListener, authRequestListener, 4);
            ApiClient.fetchProfile(serviceRequest, serviceRequest);
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A retained fragment's onCreate does not run again on recreation, so this check and the
        // opening advanceStep happen once per instance.
        this.hasGms = AnalyticsTracker.isPackageInstalled(RbtPlusApplication.instance, "com.google.android.gms");
        advanceStep("oC");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LoadingErrorContentViewFlipper loadingErrorContentViewFlipper = (LoadingErrorContentViewFlipper) layoutInflater.inflate(2131624042, viewGroup, false);
        this.flipper = loadingErrorContentViewFlipper;
        // The layout must inflate with exactly two children; View.inflate then attaches a third,
        // which is the child at index 2 shown when there is no error.
        if (loadingErrorContentViewFlipper.getChildCount() == 2) {
            View.inflate(loadingErrorContentViewFlipper.getContext(), 2131623978, loadingErrorContentViewFlipper);
            LoadingError currentConfig = this.config;
            if (currentConfig != null) {
                this.flipper.showErrorContent(new AuthRequestErrorListener(this), currentConfig);
            } else {
                this.flipper.setDisplayedChild(2);
            }
            return this.flipper;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void onDestroyView() {
        // The fragment outlives its views, so dropping the reference keeps it from holding a
        // destroyed view.
        this.flipper = null;
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        int i2 = 1;
        if (i == 1) {
            // Drops results this fragment is not waiting on, and clears the flag so a repeated
            // delivery is dropped too.
            if (!this.awaitingPermission) {
                return;
            }
            this.awaitingPermission = false;
            int granted = 0;
            // granted becomes 1 only when the grant array is non-empty and every entry is 0
            // (granted); an empty array, as from an interrupted request, counts as a denial.
            if (iArr.length != 0) {
                int length = iArr.length;
                int i3 = 0;
                while (true) {
                    if (i3 >= length) {
                        granted = 1;
                        break;
                    } else if (iArr[i3] != 0) {
                        break;
                    } else {
                        i3++;
                    }
                }
            }
            if (granted != 0) {
                // The repeated check finds nothing missing and advances the sequence with the cMP
                // tag.
                requestContactsPermission();
            } else {
                // i2 stays 1 when a permission is denied for good, so the dialog leads to the settings
                if (strArr.length == 0) {
                    i2 = 0;
                } else {
                    // Looks for a permission that is still denied and for which no rationale
                    // should be shown; reaching the end without one sets i2 to 0, the retry case.
                    int length2 = strArr.length;
                    int i4 = 0;
                    while (true) {
                        if (i4 >= length2) {
                            i2 = 0;
                            break;
                        }
                        String str = strArr[i4];
                        if (ContextCompat.checkSelfPermission(requireContext(), str) != 0 && !shouldShowRequestPermissionRationale(str)) {
                            break;
                        }
                        i4++;
                    }
                }
                // Finds the message row for the first requested permission, using row 0 when the
                // array is empty.
                int indexOf = strArr.length != 0 ? Arrays.asList(PERMISSIONS).indexOf(strArr[0]) : 0;
                int[] iArr2 = PERMISSION_MESSAGES[indexOf];
                DialogBuilder builder = BaseDialogFragment.newBuilder();
                builder.setTitleId(2131952136);
                builder.setMessageId(iArr2[i2]);
                // The positive label and the dialog tag both follow i2, and onDialogButton reads
                // that tag back to choose retry or settings; the negative button finishes the
                // activity.
                builder.setPositiveAction(DialogButtonType.CALLBACK, i2 != 0 ? 2131952135 : 2131952134);
                builder.setNegativeAction(DialogButtonType.FINISH, 2131952133);
                builder.setFragment(this);
                builder.setPageNameId(2131952652);
                builder.create().show(requireFragmentManager(), i2 != 0 ? "dialog.permission.settings" : "dialog.permission.retry");
            }
        } else {
            super.onRequestPermissionsResult(i, strArr, iArr);
        }
    }

    // Records the step and schedules the next one; a call while a step is still running is an error.
    public final void advanceStep(String str) {
        // For example, after tags oC and cMP the log holds "oC,cMP," and a failing call's message
        // ends with "oC,cMP", because the last comma is cut off.
        StringBuilder sb = this.log;
        sb.append(str);
        sb.append(",");
        // While busy stays true, a second call throws instead of scheduling the runnable twice.
        if (!this.busy && this.retryCount < this.steps.length) {
            this.busy = true;
            runOnExecutor(new UiActionRunnable(this, 0));
            return;
        }
        throw new IllegalStateException(this.retryCount + " - " + ((Object) sb.substring(0, sb.length() - 1)));
    }

    public final void fetchClientConfig() {
        // The same listener fills both listener slots of the ServiceRequest, which in turn fills
        // both slots of the AuthRequest.
        AuthRequestListener authRequestListener = new AuthRequestListener(this);
        TimerState timerState = this.executor;
        ServiceRequest serviceRequest = new ServiceRequest(timerState, authRequestListener, authRequestListener, 4);
        String baseUrl = ImageUrlHelper.baseUrl;
        // The target is the base URL followed by /config/client/default, and the request is handed
        // to the application through addRequest.
        String url = StringUtils.concat(new StringBuilder(), ImageUrlHelper.baseUrl, "/config/client/default");
        ConfigResponse defaults = ConfigResponse.DEFAULT_INSTANCE;
        ConfigParser parser = new ConfigParser();
        AuthRequest request = new AuthRequest(0, url, parser, serviceRequest, serviceRequest);
        RbtPlusApplication.instance.addRequest(request);
    }

    /**
     * Starts onboarding with NEW_TASK and CLEAR_TASK, which clear the task's other activities,
     * then finishes this one.
     */
    public final void openOnboarding() {
        FragmentActivity activity = requireActivity();
        InstallTracker.recordEngagement(activity, InstallEvent.QUICK_ONBOARDING);
        int i = OnboardingFlowActivity.REQUEST_NONE;
        Intent intent = new Intent(activity, OnboardingFlowActivity.class);
        AnalyticsTracker.prepareIntent(intent, false, activity, EntrySource.SUBSCRIPTION, "onboardingQuickFlow");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public final void requestContactsPermission() {
        ArrayList arrayList = new ArrayList();
        int[] iArr = null;
        // Only the first entry of PERMISSIONS is checked, and missing permissions are batched only
        // when their message row equals that of the first missing one, so one dialog text fits the
        // whole request.
        for (int i = 0; i < 1; i++) {
            String str = PERMISSIONS[i];
            if (ContextCompat.checkSelfPermission(requireContext(), str) != 0) {
                int[][] iArr2 = PERMISSION_MESSAGES;
                if (iArr == null) {
                    iArr = iArr2[i];
                } else if (!Arrays.equals(iArr, iArr2[i])) {
                    continue;
                }
                arrayList.add(str);
            }
        }
        // With nothing missing this stage is done, so the sequence advances with the cMP tag.
        if (arrayList.isEmpty()) {
            advanceStep("cMP");
            return;
        }
        InstallTracker.recordEngagement(requireContext(), InstallEvent.REQUESTING_PERMISSIONS);
        String[] strArr = (String[]) arrayList.toArray(new String[0]);
        // Set before the request so onRequestPermissionsResult accepts the reply; request code 1
        // is the one that method handles.
        this.awaitingPermission = true;
        requestPermissions(strArr, 1);
    }

    public static class NotificationDialog extends BaseDialogFragment {
        @Override
        public final void onPositiveClick() {
            // Saves that the notification popup was shown before the sequence moves on.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("notificationSettings.popUp.shown", true).apply();
            StartupFragment.find(requireFragmentManager()).advanceStep("NSF-pos");
        }
    }

    public static class TrackingDialog extends BaseDialogFragment {
        /**
         * Stores that the tracking popup was shown together with the opt-out choice; the negative
         * button opts out and the positive one opts in.
         */
        public final void saveTrackingChoice(boolean isOptedOut) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("trackingSettings.popUp.shown", true).putBoolean("analytics.userOptedOut", isOptedOut).apply();
            Analytics.getInstance().getClass();
        }

        @Override
        public final void onNegativeClick() {
            saveTrackingChoice(true);
            StartupFragment.find(requireFragmentManager()).advanceStep("TSF-neg");
        }

        @Override
        public final void onPositiveClick() {
            saveTrackingChoice(false);
            StartupFragment.find(requireFragmentManager()).advanceStep("TSF-pos");
        }
    }

    public static class UpgradeDialog extends BaseDialogFragment {
        @Override
        public final void onBuildDialog(AlertBuilder builder) {
            // A mandatory update hides the checkbox with GONE.
            boolean z = getArguments().getBoolean("update.mandatory");
            View inflate = LayoutInflater.from(requireContext()).inflate(2131624084, (ViewGroup) null);
            if (z) {
                inflate.findViewById(2131428227).setVisibility(View.GONE);
            }
            builder.setView(inflate);
        }

        @Override
        public final void onNegativeClick() {
            // When the checkbox is ticked, the current recommended version code is saved as the
            // last offered one before the sequence advances with UDF-neg.
            if (((CheckBox) this.contentView.findViewById(2131428227)).isChecked()) {
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putInt("upgrade.last.offered.version", ConfigKeys.recommendedVersionCode.getInt()).apply();
            }
            StartupFragment.find(requireFragmentManager()).advanceStep("UDF-neg");
        }

        @Override
        public final void onNeutralClick() {
            StartupFragment.find(requireFragmentManager()).advanceStep("UDF-neu");
        }

        @Override
        public final void onPositiveClick() {
            // Opens the store and finishes the activity without advancing the sequence.
            Activity activity = requireActivity();
            AnalyticsTracker.openStore(activity);
            activity.finish();
        }
    }
}
