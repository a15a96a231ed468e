package unnamed;

import java.io.IOException;

/**
 * Reads one message type from the wire (a message's PARSER). A message that fails part way is
 * thrown as an InvalidProtocolException that holds what was read.
 */
public interface ProtoParser {
    ProtoMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
}
