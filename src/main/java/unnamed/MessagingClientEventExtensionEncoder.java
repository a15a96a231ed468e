/*
 * Single shared Firebase value encoder for the field named messagingClientEventExtension. encode
 * hands the value to StringHelper.checkNotNull and expects a ValueEncoderContext as its second
 * argument.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class MessagingClientEventExtensionEncoder implements ValueEncoder {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();

    static {
        FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        StringHelper.checkNotNull(obj);
        ValueEncoderContext encodingContext = (ValueEncoderContext) obj2;
        // always fails with a NullPointerException
        throw null;
    }
}
