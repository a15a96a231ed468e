package unnamed;

/**
 * What a settings request does; the screens pick their result texts by its ordinal (the creates,
 * 0, 2 and 8, share one), so the order is fixed.
 */
public enum ActionType {
    CREATE_RBT,
    CHANGE_RBT,
    CREATE_IGT,
    CHANGE_IGT,
    CHANGE_IGT_AFTER_CAPA_DISABLED,
    DISCARD_IGT,
    CHANGE_ALTERNATIVE_AUDIO_PREFERRED_FLAG,
    DELETE,
    CREATE_IGT_AFTER_CAPA_DISABLED,
    GROUP_CREATE_ADD_CALLER,
    GROUP_ADD_CALLER,
    GROUP_DELETE_CALLER,
    RESET_SETTINGS
}
