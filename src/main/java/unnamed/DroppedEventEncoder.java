/*
 * Encodes a LogEventDropped record into an ObjectEncoderContext as two fields. Their descriptors
 * are built once in the static block, each with a protobuf tag.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventEncoder implements ObjectEncoder {

  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();
  public static final FieldDescriptor eventsDroppedCountDescriptor;
  public static final FieldDescriptor reasonDescriptor;

  static {
    // The dropped count is written under tag 1 and the reason under tag 3. Each descriptor keeps
    // its tag in an unmodifiable property map.
    ProtobufTagBuilder builder = ProtobufTagBuilder.create();
    builder.tag = 1;
    HashMap countProperties = DescriptorUtils.propertyMap(ProtobufTag.class, builder.build());
    eventsDroppedCountDescriptor = new FieldDescriptor(
            "eventsDroppedCount", DescriptorUtils.unmodifiable(countProperties));
    ProtobufTagBuilder builder1 = ProtobufTagBuilder.create();
    builder1.tag = 3;
    HashMap reasonProperties = DescriptorUtils.propertyMap(ProtobufTag.class, builder1.build());
    reasonDescriptor = new FieldDescriptor("reason",
            DescriptorUtils.unmodifiable(reasonProperties));
  }

  @Override
  public final void encode(Object event, Object encoder) throws IOException {
    // Both arguments are cast without a check, so any other event or encoder type fails with
    // ClassCastException.
    LogEventDropped actualEvent = (LogEventDropped) event;
    ObjectEncoderContext actualEncoder = (ObjectEncoderContext) encoder;
    actualEncoder.add(eventsDroppedCountDescriptor, actualEvent.eventsDroppedCount);
    actualEncoder.add(reasonDescriptor, actualEvent.reason);
  }

}
