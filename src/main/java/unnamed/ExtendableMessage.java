package unnamed;

import com.google.protobuf.GeneratedMessageV3;

/**
 * A message with extensions, which PlatformBridge's extension role writes in field-number order.
 */
public abstract class ExtendableMessage extends GeneratedMessageV3 {
    public ExtensionSet extensions = new ExtensionSet();
}
