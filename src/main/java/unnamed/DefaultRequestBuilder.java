/*
 * Protobuf lite builder for RequestMessage that starts from the message's default instance.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class DefaultRequestBuilder extends GeneratedMessageLite.Builder<RequestMessage, DefaultRequestBuilder> {
    public DefaultRequestBuilder() {
        super(RequestMessage.getDefaultInstance());
    }
}
