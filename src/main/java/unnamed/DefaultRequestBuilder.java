package unnamed;

/**
 * Builder that starts from RequestMessage's default instance.
 */
public final class DefaultRequestBuilder extends LiteMessageBuilder {
    public DefaultRequestBuilder() {
        super(RequestMessage.getDefaultInstance());
    }
}
