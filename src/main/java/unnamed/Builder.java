/*
 * A protobuf builder for ListMessage with two repeated fields, items and extras. Each field lives
 * either in a plain list (primaryList, secondaryList) or, when one is present, in a
 * RepeatedFieldBuilderV3. Bits 1 and 2 of bitField mark a list as this builder's own mutable copy.
 * A list adopted from a merged message is shared until a later merge must append to it, and only
 * then is it copied. buildPartial freezes owned lists and clears their bits, so the built message
 * and the builder share read-only lists. Stream input is parsed into a whole message and then
 * merged.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Builder extends GeneratedMessageV3.Builder<Builder>
{
	public Builder()
	{
		super(null);
		ListMessage listMessage = ListMessage.DEFAULT_INSTANCE;
	}

	@Override
	protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
	{
		GeneratedMessageV3.FieldAccessorTable accessor = ContactDataProto.listMessageFieldAccessorTable;
		accessor.ensureFieldAccessorsInitialized(ListMessage.class, Builder.class);
		return accessor;
	}

	/**
	 * The cast to T is erased, so any Throwable, including a checked IOException, leaves here
	 * without being declared. The return type lets callers write "throw sneakyThrow(t)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}

	public Builder(ContactData.BuilderOwner parent)
	{
		super(parent);
		ListMessage listMessage = ListMessage.DEFAULT_INSTANCE;
	}

	public final Descriptors.Descriptor getDescriptor()
	{
		return ContactDataProto.descriptor.findMessageTypeByName("ListMessage");
	}

	@Override
	public final Builder clear()
	{
		super.clear();
		// Without a field builder the list goes back to the shared empty list and the ownership
		// bit is cleared.
		if(this.valueBuilder == null)
		{
			this.primaryList = Collections.emptyList();
			this.bitField &= ~1;
		}
		else
		{
			this.valueBuilder.clear();
		}


		if(this.fieldBuilder == null)
		{
			this.secondaryList = Collections.emptyList();
			this.bitField &= ~2;
		}
		else
		{
			this.fieldBuilder.clear();
		}
		return this;
	}

	@Override
	public final Builder clone()
	{
		Builder builder = new Builder();
		// buildPartial also freezes this builder's lists. The clone therefore starts out sharing
		// them and copies a list on its first append.
		builder.mergeFrom(this.buildPartial());
		return builder;
	}

	@Override
	public final ListMessage getDefaultInstanceForType()
	{
		return ListMessage.DEFAULT_INSTANCE;
	}

	@Override
	public final ListMessage buildPartial()
	{
		ListMessage listMessage = new ListMessage(this);
		int bitField = this.bitField;
		if(this.valueBuilder == null)
		{
			// The owned list is wrapped read-only and its bit cleared, so a later append copies it
			// again instead of changing the list the message holds.
			if((bitField & 1) == 1)
			{
				this.primaryList = Collections.unmodifiableList(this.primaryList);
				this.bitField &= ~1;
			}
			listMessage.items = this.primaryList;
		}
		else
		{
			listMessage.items = this.valueBuilder.build();
		}

		if(this.fieldBuilder == null)
		{
			if((this.bitField & 2) == 2)
			{
				this.secondaryList = Collections.unmodifiableList(this.secondaryList);
				this.bitField &= ~2;
			}
			listMessage.extras = this.secondaryList;
		}
		else
		{
			listMessage.extras = this.fieldBuilder.build();
		}

		onBuilt();
		return listMessage;
	}

	public final Builder mergeFromLite(Message other)
	{
		if(other instanceof ListMessage)
		{
			mergeFrom((ListMessage) other);
		}
		else
		{
			super.mergeFrom(other);
		}

		return this;
	}

	public RepeatedFieldBuilderV3 valueBuilder;
	public List primaryList = Collections.emptyList();
	/**
	 * Bit 1 marks primaryList as owned and mutable; bit 2 does the same for secondaryList.
	 */
	public int bitField;
	public RepeatedFieldBuilderV3 fieldBuilder;
	public List secondaryList = Collections.emptyList();

	public final void mergeFrom(ListMessage listMessage)
	{
		// The default instance has nothing to add.
		if(listMessage == ListMessage.DEFAULT_INSTANCE)
		{
			return;
		}

		if(this.valueBuilder == null)
		{
			if(!listMessage.items.isEmpty())
			{
				// An empty target adopts the incoming list by reference, unowned. For example,
				// merging [a,b] into an empty builder shares that message's list. A later merge of
				// [c] copies it into an ArrayList, sets bit 1 and appends, giving [a,b,c].
				if(this.primaryList.isEmpty())
				{
					this.primaryList = listMessage.items;
					this.bitField &= ~1;
				}
				else
				{
					if((this.bitField & 1) != 1)
					{
						this.primaryList = new ArrayList(this.primaryList);
						this.bitField |= 1;
					}

					this.primaryList.addAll(listMessage.items);
				}

				onChanged();
			}
		}
		else if(!listMessage.items.isEmpty())
		{
			// An empty field builder is disposed of, and the field falls back to adopting the
			// incoming list directly.
			if(this.valueBuilder.isEmpty())
			{
				this.valueBuilder.dispose();
				this.primaryList = listMessage.items;
				this.bitField &= ~1;
				this.valueBuilder = null;
			}
			else
			{
				this.valueBuilder.addAllMessages(listMessage.items);
			}
		}


		if(this.fieldBuilder == null)
		{
			if(!listMessage.extras.isEmpty())
			{
				if(this.secondaryList.isEmpty())
				{
					this.secondaryList = listMessage.extras;
					this.bitField &= ~2;
				}
				else
				{
					if((this.bitField & 2) != 2)
					{
						this.secondaryList = new ArrayList(this.secondaryList);
						this.bitField |= 2;
					}
					this.secondaryList.addAll(listMessage.extras);
				}

				onChanged();
			}
		}
		else if(!listMessage.extras.isEmpty())
		{
			if(this.fieldBuilder.isEmpty())
			{
				this.fieldBuilder.dispose();
				this.secondaryList = listMessage.extras;
				this.bitField &= ~2;
				this.fieldBuilder = null;
			}
			else
			{
				this.fieldBuilder.addAllMessages(listMessage.extras);
			}
		}

		mergeUnknownFields(listMessage.unknownFields);
	}

	@Override
	public final Builder mergeFrom(Message message)
	{
		if(message instanceof ListMessage)
		{
			mergeFrom((ListMessage) message);
		}
		else
		{
			super.mergeFrom(message);
		}
		return this;
	}

	public final Builder readFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	{
		mergeFromStream(input, extensionRegistry);
		return this;
	}

	@Override
	public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	{
		mergeFromStream(input, extensionRegistry);
		return this;
	}

	public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	{
		try
		{
			ListMessage parsedMessage = null;

			try
			{
				// parsePartialFrom skips the required-field check; build() performs that check
				// later.
				parsedMessage = (ListMessage) ListMessage.PARSER.parsePartialFrom(input, extensionRegistry);
			}
			catch(InvalidProtocolBufferException ode)
			{
				// The part read before the error is still merged in the finally block before the
				// exception is rethrown.
				parsedMessage = (ListMessage) ode.getUnfinishedMessage();
				throw ode;
			}
			finally
			{
				if(parsedMessage != null)
				{
					mergeFrom(parsedMessage);
				}
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	@Override
	public final ListMessage build()
	{
		ListMessage message = buildPartial();
		// buildPartial has already run, so the lists are frozen even when this check throws.
		if(!message.isInitialized())
		{
			throw newUninitializedMessageException(message);
		}
		return message;
	}

	public final Builder copy()
	{
		Builder builder = new Builder();
		builder.mergeFrom(this.buildPartial());
		return builder;
	}
}
