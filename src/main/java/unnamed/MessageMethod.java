package unnamed;

/**
 * What the runtime asks of a lite message's default instance.
 */
public enum MessageMethod {
    BUILD_MESSAGE_INFO
}
