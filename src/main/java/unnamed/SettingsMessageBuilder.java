/*
 * Builds SettingsMessage in protocol-buffer style: fields are set on the builder, buildPartial
 * copies each one into a new message with the matching presence bits, and build also checks
 * isInitialized. mergeFrom copies only the fields whose presence bit is set in the other message
 * and marks them present here. Stream input is parsed into a message and merged the same way, even
 * when parsing fails partway, and clear resets every field and bit.
 */
package unnamed;

/**
 * Message builder for SettingsMessage. Each bit in bitField0 records whether one field was set: 0x1
 * name, 0x2 value, 0x4 type, 0x8 callerCount, 0x10 extra, 0x20 extraValue.
 */
public final class SettingsMessageBuilder extends AbstractMessageBuilder implements MessageOrBuilder {
  public int bitField0;
  public Object name = "";
  public Object value = "";
  public Object type = "";
  public int callerCount;
  public Object extra = "";
  public Object extraValue = "";

  public SettingsMessageBuilder() {
    super(null);
    SettingsMessage defaultInstance = SettingsMessage.DEFAULT_INSTANCE;
  }

  public SettingsMessageBuilder(BuilderParent parent) {
    super(parent);
    SettingsMessage defaultInstance = SettingsMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final ProtoMessage build() {
    SettingsMessage result = buildPartial();
    // A message that fails isInitialized is rejected with an exception built from it; buildPartial
    // makes no such check.
    if (!result.isInitialized()) {
      throw MessageBuilderBase.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final FieldAccessorTable getFieldAccessorTable() {
    FieldAccessorTable table = SettingsMessageProto.fieldAccessorTable;
    // Makes sure the reflective accessors for both classes are set up before the shared table is
    // returned.
    table.ensureFieldAccessorsInitialized(SettingsMessage.class, SettingsMessageBuilder.class);
    return table;
  }

  @Override
  public final ProtoMessageDescriptor getDescriptorForType() {
    return SettingsMessageProto.descriptor;
  }

  @Override
  public final MessageBuilderType clear() {
    clearInternal();
    this.name = "";
    this.bitField0 &= (~0x1);
    this.value = "";
    this.type = "";
    this.callerCount = 0;
    this.extra = "";
    this.extraValue = "";
    // The mask equals ~0x3F, so only the six presence bits are cleared and any higher bits stay;
    // it also covers the 0x1 bit cleared just above.
    this.bitField0 &= (~0x1 & (~0x2 & (~0x4 & (~0x8 & (~0x10 & (~0x20))))));
    return this;
  }

  @Override
  public final ProtoMessage getDefaultInstanceForType() {
    return SettingsMessage.DEFAULT_INSTANCE;
  }

  @Override
  public final SettingsMessage buildPartial() {
    // Values are copied whether or not their bit is set; only the bits are filtered, so
    // result.bitField0 is bitField0 & 0x3F, for example 0x45 becomes 0x05.
    SettingsMessage result = new SettingsMessage(this);
    int from_bitField0_ = this.bitField0;
    int to_bitField0_ = 0;

    if ((from_bitField0_ & 0x1) == 0x1) {
      to_bitField0_ |= 0x1;
    }
    result.name = name;
    if ((from_bitField0_ & 0x2) == 0x2) {
      to_bitField0_ |= 0x2;
    }
    result.value = value;
    if ((from_bitField0_ & 0x4) == 0x4) {
      to_bitField0_ |= 0x4;
    }
    result.type = type;
    if ((from_bitField0_ & 0x8) == 0x8) {
      to_bitField0_ |= 0x8;
    }
    result.callerCount = callerCount;
    if ((from_bitField0_ & 0x10) == 0x10) {
      to_bitField0_ |= 0x10;
    }
    result.extra = extra;
    if ((from_bitField0_ & 0x20) == 0x20) {
      to_bitField0_ |= 0x20;
    }
    result.extraValue = extraValue;
    result.bitField0 = to_bitField0_;
    onBuilt();
    return result;
  }

  @Override
  public final MessageBuilderBase mergeFrom(ProtoMessage other) {
    if (other instanceof SettingsMessage) {
      mergeFrom((SettingsMessage) other);
    } else {
      super.mergeFrom(other);
    }
    return this;
  }

  public final void mergeFrom(SettingsMessage other) {
    // This is an identity check, so only the shared default instance returns early; an equal but
    // separate empty message goes through the bit checks and changes nothing either.
    if (other == SettingsMessage.DEFAULT_INSTANCE)
      return;
    // Each field whose presence bit is set in other overwrites this builder's value and sets the
    // same bit here, while unset fields leave this builder's values alone; onChanged runs once per
    // copied field.
    if (((other.bitField0 & 0x1) == 0x1 ? true : false)) {
      bitField0 |= 0x1;
      name = other.name;
      onChanged();
    }
    if (((other.bitField0 & 0x2) == 0x2 ? true : false)) {
      bitField0 |= 0x2;
      value = other.value;
      onChanged();
    }
    if (((other.bitField0 & 0x4) == 0x4 ? true : false)) {
      bitField0 |= 0x4;
      type = other.type;
      onChanged();
    }
    if (((other.bitField0 & 0x8) == 0x8 ? true : false)) {
      bitField0 |= 0x8;
      callerCount = other.callerCount;
      onChanged();
    }
    if (((other.bitField0 & 0x10) == 0x10 ? true : false)) {
      bitField0 |= 0x10;
      extra = other.extra;
      onChanged();
    }
    if (((other.bitField0 & 0x20) == 0x20 ? true : false)) {
      bitField0 |= 0x20;
      extraValue = other.extraValue;
      onChanged();
    }
    // Unknown fields from other are merged as well.
    this.mergeUnknownFields(other.unknownFields);
  }

  public final void mergeFromInput(CodedInputStream input,
                                   ExtensionRegistryLite extensionRegistry) {
    // If parsing throws InvalidProtocolException, the partly parsed message it carries is still
    // merged in the finally block before the exception continues, and sneakyThrow lets any
    // throwable leave without a throws clause.
    try {
      SettingsMessage parsedMessage = null;
      try {
        parsedMessage = (SettingsMessage) SettingsMessage.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolException e) {
        parsedMessage = (SettingsMessage) e.unfinishedMessage;
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final MergableBuilderType mergeFromMessage(ProtoMessage other) {
    if (other instanceof SettingsMessage) {
      mergeFrom((SettingsMessage) other);
    } else {
      super.mergeFrom(other);
    }
    return this;
  }

  @Override
  public final Object clone() {
    // clone and copy merge a partial build into a fresh builder with no parent, so only the fields
    // with presence bits set carry over.
    SettingsMessageBuilder copy = new SettingsMessageBuilder();
    copy.mergeFrom(buildPartial());
    return copy;
  }

  @Override
  public final AbstractBuilder copy() {
    SettingsMessageBuilder copy = new SettingsMessageBuilder();
    copy.mergeFrom(buildPartial());
    return copy;
  }

  @Override
  public final MessageBuilderType mergeFromStream(CodedInputStream input,
                                                  ExtensionRegistryLite extensionRegistry) {
    mergeFromInput(input, extensionRegistry);
    return this;
  }

  @Override
  public final MessageBuilderBase mergeFromCodedInput(CodedInputStream input,
                                                      ExtensionRegistryLite extensionRegistry) {
    mergeFromInput(input, extensionRegistry);
    return this;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
