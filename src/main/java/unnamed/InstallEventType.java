package unnamed;

/**
 * The steps of the pre-install reminder funnel (PreinstallService and the click on its
 * notification), in the order they are reached; the value is the position.
 */
public enum InstallEventType implements EngagementEvent {
    FETCHING_CLIENT_CONFIG,
    CONFIG_RECEIVED,
    COOL_DOWN_WITHOUT_SUBSCRIBER_ID,
    SUFFICIENT_INCOMING_CALLS_CHECK_SKIPPED,
    NOTIFICATION_SHOWN,
    NOTIFICATION_CLICKED,
    HOME_SCREEN_ALREADY_SHOWN;

    @Override
    public String getKey() {
        return "preInstall";
    }

    @Override
    public int getValue() {
        return ordinal();
    }
}
