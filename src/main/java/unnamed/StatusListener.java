package unnamed;

/**
 * Hears that something was enabled, disabled or reset.
 */
public interface StatusListener {
    void onEnabled();

    void onDisabled();

    void onReset();
}
