/*
 * Builds a chain of message info sources: the built-in factory first, then a descriptor factory
 * loaded by reflection or an empty fallback.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoSchemaProvider {
    public static final EmptyMessageInfoFactory EMPTY_FACTORY;
    public final MessageInfoSource messageInfoFactory;

    static {
        EMPTY_FACTORY = new EmptyMessageInfoFactory();
    }

    public ProtoSchemaProvider() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        super();
        MessageInfoSource e;
        // Uses the descriptor-based factory when it is available, otherwise the empty one.
        try {
            // The class is looaded by name, so it need not be present at runtime. A missing class
            // or any failure while calling getInstance lands in the catch.
            e = (MessageInfoSource)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
        }
        catch (Exception ex) {
            e = ProtoSchemaProvider.EMPTY_FACTORY;
        }
        // The chain puts MessageInfoFactory.INSTANCE ahead of the loaded factory.
        this.messageInfoFactory = new MessageInfoFactoryChain(new MessageInfoSource[] { MessageInfoFactory.INSTANCE, e });
        final Charset charset = StandardCharsets.UTF_8;
    }
}
