package unnamed;

/**
 * The steps of the app's start and sign-up funnel, in the order they are reached; the value is the
 * position, so the install log holds the furthest step.
 */
public enum InstallEvent implements EngagementEvent {
    FETCHING_CLIENT_CONFIG,
    REQUESTING_PERMISSIONS,
    SDK_INITIALIZATION,
    UPGRADE_DIALOG,
    TRACKING_SETTINGS_DIALOG,
    NOTIFICATION_SETTING_DIALOG,
    FETCHING_PROFILE,
    QUICK_ONBOARDING,
    INTRO_PAGE_SHOWN_UNAUTHENTICATED,
    INTRO_PAGE_SHOWN_AUTHENTICATED,
    PROFILE_RECEIVED_ALERT_WAITING_ACTIVATION,
    PROFILE_RECEIVED_OK,
    HOME_SCREEN_ANONYMOUS,
    ACTIVATION_STARTED,
    ACTIVATION_ALERT_GENERAL_ERROR,
    ACTIVATION_ALERT_BUSINESS_ERROR,
    ACTIVATION_ALERT_WRONG_OPERATOR,
    ACTIVATION_ALERT_NOT_FREE_TRIAL_ENTITLED,
    ACTIVATION_ALERT_ALREADY_ACTIVE;

    @Override
    public String getKey() {
        return "appStart";
    }

    @Override
    public int getValue() {
        return ordinal();
    }
}
