/*
 * Protocol buffer message with two text fields (numbers 1 and 2) and a nested LoadedView (number
 * 4). Bits 0x1, 0x2 and 0x4 of bitField0 record which of them were set. The parsing constructor
 * fills the fields from a CodedInputStream and keeps unrecognised fields for re-serialising.
 * getSerializedSize and writeTo convert text to UTF-8 bytes on demand and cache the size.
 * isInitialized accepts the message only when all three fields are present and settings is itself
 * initialized.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class LiteMessage extends GeneratedMessageV3 {

	public static final MessageParser PARSER = new MessageParser(7);
	/**
	 * The static block gives the default empty strings and the default LoadedView, but leaves
	 * bitField0 at 0, so none of the three fields counts as present.
	 */
	public static final LiteMessage DEFAULT_INSTANCE;
	public int bitField0;
	/**
	 * Holds either a String or a ByteString. Parsing stores raw bytes, and the size and write
	 * paths replace a String with its UTF-8 bytes.
	 */
	public Object firstValue;
	public Object secondValue;
	public LoadedView settings;
	/**
	 * -1 means not yet checked, 0 means false and 1 means true.
	 */
	public byte memoizedIsInitialized;
	/**
	 * -1 until the first getSerializedSize() call, which then returns this value unchanged. Fields
	 * must therefore not change after the size is first taken.
	 */
	public int memoizedSize;
	public final UnknownFieldSet unknownFields;

	static {
		DEFAULT_INSTANCE = new LiteMessage();
		LiteMessage.DEFAULT_INSTANCE.firstValue = "";
		LiteMessage.DEFAULT_INSTANCE.secondValue = "";
		LiteMessage.DEFAULT_INSTANCE.settings = LoadedView.DEFAULT_INSTANCE;
	}

	public LiteMessage(LiteMessageBuilder builderLite) {
		super(builderLite);
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		this.unknownFields = builderLite.getUnknownFields();
	}

	public LiteMessage() {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	public LiteMessage(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistryLite) {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		try {
			this.firstValue = "";
			this.secondValue = "";
			this.settings = LoadedView.DEFAULT_INSTANCE;
			final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
			try {
				// i is a stop flag. Tag 0 means end of input, and an unknown field that
				// mergeFieldFrom declines (an end-group tag) also ends the loop.
				int i = 0;
				// Tags 10 and 18 carry the two text values, tag 34 the nested settings message.
				while (i == 0) {
					// A tag is the field number shifted left 3 bits plus wire type 2 for
					// length-delimited data: 1<<3|2 = 10, 2<<3|2 = 18, 4<<3|2 = 34.
					int tag = codedInput.readTag();
					if (tag == 0) {
						i = 1;
					}
					else if (tag != 10) {
						if (tag != 18) {
							if (tag != 34) {
								if (unknownFieldsBuilder.mergeFieldFrom(tag, codedInput)) {
									continue;
								}
								i = 1;
							}
							else {
								LoadedViewBuilder builder = null;
								// If settings has already been read once, the new occurrence is
								// merged into the earlier one rather than replacing it.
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
							// Raw bytes are kept without a UTF-8 check, and a later occurrence of
							// the same tag replaces the earlier value.
							final ByteString value = codedInput.readBytes();
							this.bitField0 |= 0x2;
							this.secondValue = value;
						}
					}
					else {
						final ByteString value = codedInput.readBytes();
						this.bitField0 |= 0x1;
						this.firstValue = value;
					}
				}
			}
			catch (InvalidProtocolBufferException ex) {
				// Attaching the partly filled message lets callers see what was read before the
				// error.
				ex.setUnfinishedMessage(this);
				throw ex;
			}
			catch (IOException ioException) {
				InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException.getMessage());
				wrapped.setUnfinishedMessage(this);
				throw wrapped;
			}
			finally {
				// The finally block assigns the final unknownFields on both the success path and
				// the failure path.
				this.unknownFields = unknownFieldsBuilder.build();
			}
		}
		catch (Throwable thrown) {
			// Rethrows the caught throwable unchanged, including the checked
			// InvalidProtocolBufferException that this constructor does not declare.
			throw rethrowUnchecked(thrown);
		}
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable itself is thrown. The
		// method never returns, and the throw before its call only satisfies the compiler.
		throw (T) thrown;
	}

	@Override
	protected final LiteMessageBuilder newBuilderForType(BuilderParent builderParent) {
		// The builder reports changes to the parent through its markDirty method.
		return new LiteMessageBuilder(builderParent::markDirty);
	}

	@Override
	public final int getSerializedSize() {
		final int memoizedSize = this.memoizedSize;
		if (memoizedSize != -1) {
			return memoizedSize;
		}
		int size = 0;
		if ((this.bitField0 & 0x1) == 0x1) {
			ByteString bytes;
			// A String is converted to UTF-8 once and stored back, so later size and write calls
			// reuse the same ByteString.
			if (this.firstValue instanceof String) {
				bytes = ByteString.copyFromUtf8((String) this.firstValue);
				this.firstValue = bytes;
			}
			else {
				bytes = (ByteString) this.firstValue;
			}
			// Counts the tag byte, the length varint and the bytes: "abc" costs 1 + 1 + 3 = 5.
			size = (0 + CodedOutputStream.computeBytesSize(1, bytes));
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			ByteString bytes2;
			if (this.secondValue instanceof String) {
				bytes2 = ByteString.copyFromUtf8((String) this.secondValue);
				this.secondValue = bytes2;
			}
			else {
				bytes2 = (ByteString) this.secondValue;
			}
			size += CodedOutputStream.computeBytesSize(2, bytes2);
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			// Field 4 is sized as a length-delimited nested message.
			size += CodedOutputStream.computeMessageSize(4, this.settings);
		}
		// Unknown fields kept from parsing are counted too, because writeTo writes them back out.
		return this.memoizedSize = size + this.unknownFields.getSerializedSize();
	}

	@Override
	public final LiteMessage getDefaultInstanceForType() {
		return LiteMessage.DEFAULT_INSTANCE;
	}

	@Override
	public final LiteMessageBuilder toBuilder() {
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
		// All three presence bits must be set and settings must be initialized; bitField0 = 0x3,
		// for example, gives false. Either answer is cached.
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
	public final void writeTo(final CodedOutputStream codedOutput) throws IOException {
		// Called for its side effects: it caches the size and turns String values into ByteStrings
		// before anything is written.
		this.getSerializedSize();
		// Fields go out in number order, 1, 2 and 4, followed by the kept unknown fields.
		if ((this.bitField0 & 0x1) == 0x1) {
			ByteString bytes;
			if (this.firstValue instanceof String) {
				bytes = ByteString.copyFromUtf8((String) this.firstValue);
				this.firstValue = bytes;
			}
			else {
				bytes = (ByteString) this.firstValue;
			}
			codedOutput.writeBytes(1, bytes);
		}
		if ((this.bitField0 & 0x2) == 0x2) {
			ByteString bytes2;
			if (this.secondValue instanceof String) {
				bytes2 = ByteString.copyFromUtf8((String) this.secondValue);
				this.secondValue = bytes2;
			}
			else {
				bytes2 = (ByteString) this.secondValue;
			}
			codedOutput.writeBytes(2, bytes2);
		}
		if ((this.bitField0 & 0x4) == 0x4) {
			codedOutput.writeMessage(4, this.settings);
		}
		this.unknownFields.writeTo(codedOutput);
	}

	@Override
	public final LiteMessageBuilder newBuilderForType() {
		return new LiteMessageBuilder();
	}

	@Override
	public final FieldAccessorTable internalGetFieldAccessorTable() {
		// The shared table is set up for this message and builder pair before it is returned.
		final FieldAccessorTable table = ContactDataProto.liteMessageFieldAccessorTable;
		table.ensureFieldAccessorsInitialized(LiteMessage.class, LiteMessageBuilder.class);
		return table;
	}
}
