/*
 * Protocol-buffer message for file-level options, with parsing, size calculation, serialization
 * and initialization checks. Each optional field has a presence bit in bitField0. The parse
 * constructor and getSerializedSize set or read these bits, and writeTo reads them, so a field is
 * written only if its bit is set. String fields hold either a String or a byte form. Size
 * calculation and writing replace a String with its UTF-8 LazyText and store that back in the
 * field, so later calls skip the conversion. The size and the initialization check are memoized,
 * with -1 as the "not computed" marker.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileOptions extends GeneratedMessage {
	/**
	 * Presence bits: 1 javaPackage, 2 javaOuterClassname, 4 javaMultipleFiles, 8
	 * ccGenericServices, 16 phpGenericServices, 0x20 optimizeFor, 0x40 goPackage, 0x80
	 * ccEnableArenas, 0x100 objcClassPrefix, 0x200 csharpNamespace, 0x400 deprecated.
	 */
	public int bitField0;
	public boolean ccEnableArenas;
	public boolean ccGenericServices;
	public boolean csharpNamespace;
	public boolean deprecated;
	public static final MessageParser PARSER = new MessageParser(9);
	public static final FileOptions DEFAULT_INSTANCE = new FileOptions();
	public Object goPackage;
	/**
	 * -1 means not yet checked, 0 means not initialized, and 1 means initialized.
	 */
	public byte memoizedIsInitialized;
	public int memoizedSize;
	public boolean objcClassPrefix;
	public OptimizeMode optimizeFor;
	public boolean phpGenericServices;
	public List uninterpretedOptions;
	public final UnknownFieldSet unknownFields;
	public Object javaPackage;
	public Object javaOuterClassname;
	public boolean javaMultipleFiles;

	static {
		// Without this call the shared default instance would have null fields.
		FileOptions.DEFAULT_INSTANCE.initFields();
	}

	public FileOptions(GeneratedBuilder builder) {
		super(builder);
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		// Unknown fields come from the builder.
		this.unknownFields = builder.unknownFields;
	}

	public FileOptions() {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		this.unknownFields = UnknownFieldSet.EMPTY;
	}

	/**
	 * Reads tags until tag 0 ends the input or an unknown field cannot be parsed. Each tag is the
	 * field number shifted left by three, OR'd with the wire type: 10 is field 1 length-delimited,
	 * and 0x1F3A is field 999 length-delimited. If an exception is thrown, it carries the partly
	 * filled message.
	 */
	public FileOptions(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolException {
		this.memoizedIsInitialized = -1;
		this.memoizedSize = -1;
		// Defaults are set first, so fields missing from the input keep their default values.
		this.initFields();
		FieldSetBuilder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
		boolean done = false;
		// Bit 0x800 records that uninterpretedOptions was replaced with a fresh mutable list. The
		// default list from initFields is immutable, so it cannot be added to.
		int mutableBits = 0;
		try {
			while(!done) {
				int tag = input.readTag();
				switch(tag) {
					case 0: {
						done = true;
						break;
					}
					case 10: {
						ByteString bytes = input.readBytes();
						this.bitField0 |= 1;
						this.javaPackage = bytes;
						break;
					}
					case 66: {
						ByteString bytes = input.readBytes();
						this.bitField0 |= 2;
						this.javaOuterClassname = bytes;
						break;
					}
					case 72: {
						int rawValue = input.readEnum();
						OptimizeMode mode = null;
						// An enum number outside 1 to 3 is not dropped. It is kept as an unknown
						// varint under field 9, so re-serializing still writes it, and optimizeFor
						// keeps its default.
						switch(rawValue) {
							case 1: {
								mode = OptimizeMode.SPEED;
								break;
							}
							case 2: {
								mode = OptimizeMode.CODE_SIZE;
								break;
							}
							case 3: {
								mode = OptimizeMode.LITE_RUNTIME;
							}
						}
						if(mode == null) {
							unknownFieldsBuilder.addVarint(9, rawValue);
						}
						else {
							this.bitField0 |= 0x20;
							this.optimizeFor = mode;
						}
						break;
					}
					case 80: {
						this.bitField0 |= 4;
						this.javaMultipleFiles = input.readBool();
						break;
					}
					case 90: {
						ByteString bytes = input.readBytes();
						this.bitField0 |= 0x40;
						this.goPackage = bytes;
						break;
					}
					case 0x80: {
						this.bitField0 |= 0x80;
						this.ccEnableArenas = input.readBool();
						break;
					}
					case 0x88: {
						this.bitField0 |= 0x100;
						this.objcClassPrefix = input.readBool();
						break;
					}
					case 0x90: {
						this.bitField0 |= 0x200;
						this.csharpNamespace = input.readBool();
						break;
					}
					case 160: {
						this.bitField0 |= 8;
						this.ccGenericServices = input.readBool();
						break;
					}
					case 0xB8: {
						this.bitField0 |= 0x400;
						this.deprecated = input.readBool();
						break;
					}
					case 0xD8: {
						this.bitField0 |= 16;
						this.phpGenericServices = input.readBool();
						break;
					}
					case 0x1F3A: {
						// repeated field 999
						if((mutableBits & 0x800) != 0x800) {
							this.uninterpretedOptions = new ArrayList();
							mutableBits |= 0x800;
						}
						this.uninterpretedOptions.add(
							input.readMessage(UninterpretedOption.PARSER, extensionRegistry));
						break;
					}
					default: {
						// An unknown field is copied into the unknown-field set. A false result
						// means an end-group tag, which stops the loop like tag 0.
						if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
				}
			}
		}
		catch(InvalidProtocolException e) {
			e.unfinishedMessage = this;
			throw e;
		}
		catch(IOException e) {
			// Plain I/O errors are wrapped so callers only ever see InvalidProtocolException, with
			// the partial message attached.
			InvalidProtocolException wrapped = new InvalidProtocolException(e.getMessage());
			wrapped.unfinishedMessage = this;
			throw wrapped;
		}
		finally {
			// This runs on both success and failure, so even a partial message gets an immutable
			// list and a built unknown-field set.
			if((mutableBits & 0x800) == 0x800) {
				this.uninterpretedOptions = Collections.unmodifiableList(this.uninterpretedOptions);
			}
			this.unknownFields = unknownFieldsBuilder.build();
			this.makeExtensionsImmutable();
		}
	}

	@Override
	public ProtoMessage getDefaultInstanceForType() {
		return FileOptions.DEFAULT_INSTANCE;
	}

	@Override
	public MessageBuilder newBuilderForType(BuilderParent parent) {
		return new FileOptionsBuilder(parent);
	}

	public void initFields() {
		this.javaPackage = "";
		this.javaOuterClassname = "";
		this.javaMultipleFiles = false;
		this.ccGenericServices = false;
		this.phpGenericServices = false;
		this.optimizeFor = OptimizeMode.SPEED;
		this.goPackage = "";
		this.ccEnableArenas = false;
		this.objcClassPrefix = false;
		this.csharpNamespace = false;
		this.deprecated = false;
		this.uninterpretedOptions = Collections.emptyList();
	}

	@Override
	public int getSerializedSize() {
		// Fields are public and mutable, yet the memoized value is returned without recomputing;
		// anything that changes a field after the first call must reset memoizedSize to -1.
		int size = this.memoizedSize;
		if(size != -1) {
			return size;
		}
		size = 0;
		if((this.bitField0 & 1) == 1) {
			Object value = this.javaPackage;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.javaPackage = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			// The "+ 0" starts the running total, since this is the first field counted.
			size = CodedOutputStream.computeBytesSize(1, bytes) + 0;
		}
		if((this.bitField0 & 2) == 2) {
			Object value = this.javaOuterClassname;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.javaOuterClassname = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			size += CodedOutputStream.computeBytesSize(8, bytes);
		}
		if((this.bitField0 & 0x20) == 0x20) {
			size += CodedOutputStream.computeEnumSize(9, this.optimizeFor.number);
		}
		if((this.bitField0 & 4) == 4) {
			// Only the field number is passed, because a bool always takes one byte after its tag.
			size += CodedOutputStream.computeBoolSize(10);
		}
		if((this.bitField0 & 0x40) == 0x40) {
			Object value = this.goPackage;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.goPackage = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			size += CodedOutputStream.computeBytesSize(11, bytes);
		}
		if((this.bitField0 & 0x80) == 0x80) {
			size += CodedOutputStream.computeBoolSize(16);
		}
		if((this.bitField0 & 0x100) == 0x100) {
			size += CodedOutputStream.computeBoolSize(17);
		}
		if((this.bitField0 & 0x200) == 0x200) {
			size += CodedOutputStream.computeBoolSize(18);
		}
		if((this.bitField0 & 8) == 8) {
			size += CodedOutputStream.computeBoolSize(20);
		}
		if((this.bitField0 & 0x400) == 0x400) {
			size += CodedOutputStream.computeBoolSize(23);
		}
		if((this.bitField0 & 16) == 16) {
			size += CodedOutputStream.computeBoolSize(27);
		}
		for(int index = 0; index < this.uninterpretedOptions.size(); ++index) {
			size += CodedOutputStream.computeMessageSize(999, ((MessageLite)this.uninterpretedOptions.get(index)));
		}
		// The total adds extension and unknown-field sizes to the regular fields. For example,
		// javaPackage "a" alone gives 1 tag byte + 1 length byte + 1 data byte = 3, before
		// extensions and unknown fields.
		int withExtensions = this.extensionsSerializedSize() + size;
		this.memoizedSize = this.unknownFields.getSerializedSize() + withExtensions;
		return this.memoizedSize;
	}

	@Override
	public MessageMerger toBuilder() {
		FileOptionsBuilder builder = new FileOptionsBuilder();
		// The builder starts as a copy of this message, so edits made through it leave this
		// instance unchanged.
		builder.mergeFrom(this);
		return builder;
	}

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	@Override
	public boolean isInitialized() {
		byte b = this.memoizedIsInitialized;
		if(b == 1) {
			return true;
		}
		if(b == 0) {
			return false;
		}
		// Only nested uninterpreted options and extensions can make the message uninitialized;
		// every other field here is optional.
		for(int index = 0; index < this.uninterpretedOptions.size(); ++index) {
			if(!((UninterpretedOption)this.uninterpretedOptions.get(index)).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		if(!this.extensionsAreInitialized()) {
			this.memoizedIsInitialized = 0;
			return false;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public void writeTo(CodedOutputStream output) {
		// The sizes are computed and memoized first, because writing nested messages relies on
		// memoized sizes.
		this.getSerializedSize();
		ExtensionWriter extensionWriter = new ExtensionWriter(this);
		// Fields are written in ascending field-number order (1, 8, 9, 10, 11, 16, 17, 18, 20, 23,
		// 27, 999). Extensions follow, and unknown fields come last.
		if((this.bitField0 & 1) == 1) {
			Object value = this.javaPackage;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.javaPackage = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			output.writeBytes(1, bytes);
		}
		if((this.bitField0 & 2) == 2) {
			Object value = this.javaOuterClassname;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.javaOuterClassname = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			output.writeBytes(8, bytes);
		}
		if((this.bitField0 & 0x20) == 0x20) {
			output.writeEnum(9, this.optimizeFor.number);
		}
		if((this.bitField0 & 4) == 4) {
			output.writeBool(10, this.javaMultipleFiles);
		}
		if((this.bitField0 & 0x40) == 0x40) {
			Object value = this.goPackage;
			LazyText bytes;
			if(value instanceof String) {
				bytes = LazyText.fromUtf8(((String)value));
				this.goPackage = bytes;
			}
			else {
				bytes = (LazyText)value;
			}
			output.writeBytes(11, bytes);
		}
		if((this.bitField0 & 0x80) == 0x80) {
			output.writeBool(16, this.ccEnableArenas);
		}
		if((this.bitField0 & 0x100) == 0x100) {
			output.writeBool(17, this.objcClassPrefix);
		}
		if((this.bitField0 & 0x200) == 0x200) {
			output.writeBool(18, this.csharpNamespace);
		}
		if((this.bitField0 & 8) == 8) {
			output.writeBool(20, this.ccGenericServices);
		}
		if((this.bitField0 & 0x400) == 0x400) {
			output.writeBool(23, this.deprecated);
		}
		if((this.bitField0 & 16) == 16) {
			output.writeBool(27, this.phpGenericServices);
		}
		for(int index = 0; index < this.uninterpretedOptions.size(); ++index) {
			output.writeMessage(999, ((MessageLite)this.uninterpretedOptions.get(index)));
		}
		extensionWriter.write(output);
		this.unknownFields.writeTo(output);
	}

	@Override
	public MessageBuilder newBuilder() {
		return new FileOptionsBuilder();
	}

	@Override
	public FieldAccessorTable internalGetFieldAccessorTable() {
		FieldAccessorTable table = DescriptorProtos.fileOptions;
		// The table is set up on first use with this class and its builder.
		table.ensureInitialized(FileOptions.class, FileOptionsBuilder.class);
		return table;
	}
}
