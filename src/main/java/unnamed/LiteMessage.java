package unnamed;

import java.io.IOException;

public final class LiteMessage extends BaseMessage {

	/**
	 * Message with two text fields and a nested settings message. Presence bits in bitField0 are
	 * 0x1 and 0x2 for the texts and 0x4 for settings.
	 */
	public static final MessageParser PARSER = new MessageParser(7);
	public static final LiteMessage DEFAULT_INSTANCE;
	public int bitField0;
	public Object firstValue;
	public Object secondValue;
	public LoadedView settings;
	public byte memoizedIsInitialized;
	public int memoizedSize;
	public final UnknownFieldSet unknownFields;

	static {
		DEFAULT_INSTANCE = new LiteMessage();
		LiteMessage.DEFAULT_INSTANCE.firstValue = "";
		LiteMessage.DEFAULT_INSTANCE.secondValue = "";
		LiteMessage.DEFAULT_INSTANCE.settings = LoadedView.DEFAULT_INSTANCE;
	}

	public LiteMessage(BuilderLite builderLite) {
		super(0);
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		this.unknownFields = builderLite.unknownFields;
	}

	public LiteMessage() {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		this.unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
	}

	public LiteMessage(CodedInput codedInput, ExtensionRegistryLite extensionRegistryLite) {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		try {
			this.firstValue = "";
			this.secondValue = "";
			this.settings = LoadedView.DEFAULT_INSTANCE;
			final UnknownFieldSetBuilder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			try {
				int i = 0;
				// Tags 10 and 18 carry the two text values, tag 34 the nested settings message.
				while (i == 0) {
					int tag = codedInput.readTag();
					if (tag == 0) {
						i = 1;
					}
					else if (tag != 10) {
						if (tag != 18) {
							if (tag != 34) {
								// A false return from mergeFieldFrom (an end-group tag) stops
								// parsing.
								if (unknownFieldsBuilder.mergeFieldFrom(tag, codedInput)) {
									continue;
								}
								i = 1;
							}
							else {
								LoadedViewBuilder builder = null;
								// A repeated settings field is merged into the earlier value
								// rather than replacing it.
								if ((this.bitField0 & 0x4) == 0x4) {
									builder = LoadedView.newBuilder(this.settings);
								}
								this.settings = (LoadedView) codedInput.readMessage(LoadedView.PARSER, extensionRegistryLite);
								if (builder != null) {
									builder.mergeFrom(this.settings);
									this.settings = builder.buildPartial();
								}
								this.bitField0 |= 0x4;
							}
						}
						else {
							final LiteralText value = codedInput.readBytes();
							this.bitField0 |= 0x2;
							this.secondValue = value;
						}
					}
					else {
						final LiteralText value = codedInput.readBytes();
						this.bitField0 |= 0x1;
						this.firstValue = value;
					}
				}
			}
			catch (InvalidProtocolException ex) {
				ex.unfinishedMessage = this;
				throw ex;
			}
			catch (IOException ioException) {
				InvalidProtocolException wrapped = new InvalidProtocolException(ioException.getMessage());
				wrapped.unfinishedMessage = this;
				throw wrapped;
			}
			finally {
				// Unknown fields are kept even when parsing fails, so the unfinished message
				// attached to the exception still carries them.
				this.unknownFields = unknownFieldsBuilder.build();
			}
		}
		catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	@Override
	public final MessageBuilder newBuilderForType(BuilderParent builderParent) {
		return new LiteMessageBuilder(builderParent);
	}

	@Override
	public final int getSerializedSize() {
		final int memoizedSize = this.memoizedSize;
		// -1 means the size has not been computed yet; the cached size is reused on every later
		// call.
		if (memoizedSize != -1) {
			return memoizedSize;
		}
		int size = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			LazyText bytes;
			// A String value is converted to UTF-8 bytes once and stored back, so later size or
			// write calls reuse the bytes.
			if (this.firstValue instanceof String) {
				bytes = LazyText.copyFromUtf8((String) this.firstValue);
				this.firstValue = bytes;
			}
			else {
				bytes = (LazyText) this.firstValue;
			}
			size = (0 + CodedOutput.computeBytesSize(1, bytes));
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			LazyText bytes2;
			if (this.secondValue instanceof String) {
				bytes2 = LazyText.copyFromUtf8((String) this.secondValue);
				this.secondValue = bytes2;
			}
			else {
				bytes2 = (LazyText) this.secondValue;
			}
			size += CodedOutput.computeBytesSize(2, bytes2);
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			size += CodedOutput.computeMessageSize(4, this.settings);
		}
		return this.memoizedSize = size + this.unknownFields.getSerializedSize();
	}

	@Override
	public final ProtoMessage getDefaultInstanceForType() {
		return LiteMessage.DEFAULT_INSTANCE;
	}

	@Override
	public final MessageBuilderLite toBuilder() {
		final LiteMessageBuilder liteMessageBuilder = new LiteMessageBuilder();
		liteMessageBuilder.mergeFrom(this);
		return liteMessageBuilder;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	@Override
	public final boolean isInitialized() {
		final byte memoizedIsInitialized = this.memoizedIsInitialized;
		if (memoizedIsInitialized == 1) {
			return true;
		}
		if (memoizedIsInitialized == 0) {
			return false;
		}
		// All three fields must be present and the settings valid. The result is cached as 1 or 0,
		// and -1 means not yet checked.
		if ((this.bitField0 & 0x1) == 0x1) {
			if ((this.bitField0 & 0x2) == 0x2) {
				if ((this.bitField0 & 0x4) == 0x4) {
					if (this.settings.isInitialized()) {
						this.memoizedIsInitialized = 1;
						return true;
					}
					this.memoizedIsInitialized = 0;
					return false;
				}
				else {
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			else {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		else {
			this.memoizedIsInitialized = 0;
			return false;
		}
	}

	@Override
	public final void writeTo(final CodedOutput codedOutput) {
		// Computes and caches the size first, as writeTo needs it before writing.
		this.getSerializedSize();
		if ((this.bitField0 & 0x1) == 0x1) {
			LazyText bytes;
			if (this.firstValue instanceof String) {
				bytes = LazyText.copyFromUtf8((String) this.firstValue);
				this.firstValue = bytes;
			}
			else {
				bytes = (LazyText) this.firstValue;
			}
			codedOutput.writeBytes(1, bytes);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			LazyText bytes2;
			if (this.secondValue instanceof String) {
				bytes2 = LazyText.copyFromUtf8((String) this.secondValue);
				this.secondValue = bytes2;
			}
			else {
				bytes2 = (LazyText) this.secondValue;
			}
			codedOutput.writeBytes(2, bytes2);
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			codedOutput.writeMessage(4, this.settings);
		}
		this.unknownFields.writeTo(codedOutput);
	}

	@Override
	public final MessageBuilder newBuilder() {
		return new LiteMessageBuilder();
	}

	@Override
	public final FieldAccessorTable internalGetFieldAccessorTable() {
		final FieldAccessorTable table = LiteMessages.liteMessageFieldAccessorTable;
		table.ensureFieldAccessorsInitialized(LiteMessage.class, LiteMessageBuilder.class);
		return table;
	}
}
