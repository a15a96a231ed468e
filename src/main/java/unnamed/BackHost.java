package unnamed;

/**
 * What a BackInvokedCallbackAdapter hands the platform's back gesture to.
 */
public interface BackHost {
    void handleBackInvoked();
}
