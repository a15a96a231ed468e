package unnamed;

import com.altarel.mobile.android.analytics.install.InstallTracker;

/**
 * StartupCheckFragment's check of the profile's subscription. A new or deactivated user gets the
 * new-user popup (on to the intro); a suspended or expired subscription that blocks the service
 * gets a popup offering reactivation; one awaiting activation gets the awaiting-activation popup;
 * any other profile goes straight on to Home.
 */
public final class StartupStep implements Runnable {
    public final StartupCheckFragment fragment;
    public final int kind;

    public StartupStep(StartupCheckFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        StartupCheckFragment checkFragment = this.fragment;
        ContactData profile = checkFragment.profile;
        if (RbtHelper.isNewOrDeactivated(profile)) {
            showPopup(R.string.startup_new_user_title, R.string.startup_new_user_message, null, "newUserPopup");
        } else if (profile.callState == SubscriptionStatus.AWAITING_ACTIVATION) {
            InstallTracker.recordEngagement(checkFragment.requireContext(), InstallEvent.PROFILE_RECEIVED_ALERT_WAITING_ACTIVATION);
            showPopup(R.string.startup_awaiting_activation_title, R.string.startup_awaiting_activation_message, null, "awaitingActivationPopup");
        } else if (!RbtHelper.isEligibleForCall(profile) && profile.callState == SubscriptionStatus.SUSPENDED) {
            showPopup(R.string.startup_reactivation_title, R.string.startup_reactivation_suspended_message, DialogButtonType.EXIT, "reactivationPopupSuspended");
        } else if (!RbtHelper.isEligibleForCall(profile) && (profile.callState == SubscriptionStatus.EXPIRED || profile.callState == SubscriptionStatus.AWAITING_DEACTIVATION)) {
            showPopup(R.string.startup_reactivation_title, R.string.startup_reactivation_expired_message, DialogButtonType.EXIT, "reactivationPopupAwaitingActivation");
        } else {
            checkFragment.onAwaitingActivation();
        }
    }

    /**
     * The popup's positive button calls StartupCheckFragment back under the tag; the negative one,
     * if any, takes the given action.
     */
    private void showPopup(int titleId, int messageId, DialogButtonType negativeAction, String tag) {
        DialogBuilder builder = BaseDialogFragment.newBuilder();
        builder.setTitleId(titleId);
        builder.setMessageId(messageId);
        builder.setPositiveAction(DialogButtonType.CALLBACK, R.string.startup_popup_ok);
        if (negativeAction != null) {
            builder.setNegativeAction(negativeAction, R.string.startup_popup_close);
        }
        builder.setFragment(this.fragment);
        builder.setPageNameId(R.string.startup_popup_page);
        builder.create().show(this.fragment.requireFragmentManager(), tag);
    }
}
