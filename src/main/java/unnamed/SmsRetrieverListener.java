package unnamed;

/**
 * The login screen that registers a {@link SmsRetrieverReceiver}: it takes the PIN that the
 * receiver reads from the SMS, and unregisters the receiver.
 */
public interface SmsRetrieverListener {

    /** Puts the PIN read from the SMS into the PIN input. */
    void fillPin(String pin);

    void unregisterSmsReceiver();
}
