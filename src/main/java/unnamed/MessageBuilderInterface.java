package unnamed;

import com.google.protobuf.MessageOrBuilder;

/**
 * The read side that a message and its builder share (protobuf's generated XxxOrBuilder).
 */
public interface MessageBuilderInterface extends MessageOrBuilder {
}
