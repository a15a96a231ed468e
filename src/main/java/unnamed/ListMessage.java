/*
 * Protocol buffer message with two repeated ItemMessage fields, items (field 1) and extras (field
 * 2), plus any unknown fields. The parsing constructor reads tags until the end of input. It swaps
 * each empty list for an ArrayList on that list's first element, then wraps it as unmodifiable in
 * a finally block. Serialization writes all items, then all extras, then the unknown fields.
 * Serialized size and the initialization check are memoized in fields that start at -1, meaning
 * not yet computed.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends GeneratedMessageV3 {
   /**
    * Cached byte size from getSerializedSize; -1 means it has not been computed yet.
    */
   public int memoizedSerializedSize;
   public static final MessageParser PARSER = new MessageParser(22);
   public static final ListMessage DEFAULT_INSTANCE;
   public final UnknownFieldSet unknownFields;
   /**
    * Tri-state cache for isInitialized: -1 means unknown, 0 means false, 1 means true.
    */
   public byte memoizedIsInitialized;
   public List items;
   public List extras;

   public ListMessage(CodedInputStream in, ExtensionRegistryLite extensionRegistry) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      try {
         this.items = Collections.emptyList();
         this.extras = Collections.emptyList();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         // Bit 1 records that items now holds a mutable ArrayList and bit 2 the same for extras.
         // The finally block uses these bits to decide which lists to wrap.
         int mutable_bitField0_ = 0;
         boolean done = false;

         try {
            while (!done) {
               try {
                  int tag = in.readTag();
                  // A tag of 0 marks the end of input and ends the loop.
                  if (tag != 0) {
                     // Tags combine the field number and wire type as (field << 3) | type. 10 is
                     // field 1 and 18 is field 2, both length-delimited (type 2).
                     if (tag == 10) {
                        if ((mutable_bitField0_ & 1) != 1) {
                           this.items = new ArrayList();
                           mutable_bitField0_ |= 1;
                        }

                        this.items.add(in.readMessage(ItemMessage.PARSER, extensionRegistry));
                        continue;
                     }

                     if (tag == 18) {
                        if ((mutable_bitField0_ & 2) != 2) {
                           this.extras = new ArrayList();
                           mutable_bitField0_ |= 2;
                        }

                        this.extras.add(in.readMessage(ItemMessage.PARSER, extensionRegistry));
                        continue;
                     }

                     // Unrecognized fields are kept in the unknown set. mergeFieldFrom returns
                     // false on an end-group tag, which ends the loop the same way tag 0 does.
                     if (unknownFields.mergeFieldFrom(tag, in)) {
                        continue;
                     }
                  }

                  done = true;
               } catch (InvalidProtocolBufferException e) {
                  // The half-built message is attached so callers can see what was parsed before
                  // the failure.
                  e.setUnfinishedMessage(this);
                  throw e;
               } catch (IOException e) {
                  // Plain I/O errors are wrapped so callers only ever see
                  // InvalidProtocolBufferException.
                  InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                  wrapped.setUnfinishedMessage(this);
                  throw wrapped;
               }
            }
         } finally {
            // This runs even when parsing fails, so any partial lists are frozen and the final
            // unknownFields is assigned before the exception propagates.
            if ((mutable_bitField0_ & 1) == 1) {
               this.items = Collections.unmodifiableList(this.items);
            }

            if ((mutable_bitField0_ & 2) == 2) {
               this.extras = Collections.unmodifiableList(this.extras);
            }

            this.unknownFields = unknownFields.build();
         }
      } catch (Throwable thrown) {
         // rethrow throws the original throwable unchanged. The throw here only satisfies the
         // compiler's flow analysis.
         throw rethrow(thrown);
      }
   }

   @Override
   protected final unnamed.Builder newBuilderForType(BuilderParent parent) {
      return new unnamed.Builder(parent::markDirty);
   }

   @Override
   public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      // Each element costs one tag byte, its length varint and its body. Example: two items of 5
      // and 7 bytes give (1+1+5) + (1+1+7) = 16, plus the unknown-field bytes.
      if (size != -1) {
         return size;
      } else {
         int serialized_size = 0;

         for(int i = 0; i < this.items.size(); ++i) {
            serialized_size += CodedOutputStream.computeMessageSize(1, (MessageLite)this.items.get(i));
         }

         for(int i = 0; i < this.extras.size(); ++i) {
            serialized_size += CodedOutputStream.computeMessageSize(2, (MessageLite)this.extras.get(i));
         }

         size = this.unknownFields.getSerializedSize() + serialized_size;
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final ListMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final unnamed.Builder toBuilder() {
      unnamed.Builder builder = new unnamed.Builder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final boolean isInitialized() {
      byte is_initialized = this.memoizedIsInitialized;
      if (is_initialized == 1) {
         return true;
      } else if (is_initialized == 0) {
         return false;
      } else {
         // The message is initialized only when every nested item and extra is. The first failing
         // element caches 0 and returns at once.
         for(int i = 0; i < this.items.size(); ++i) {
            if (!((ItemMessage)this.items.get(i)).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         for(int i = 0; i < this.extras.size(); ++i) {
            if (!((ItemMessage)this.extras.get(i)).isInitialized()) {
               this.memoizedIsInitialized = 0;
               return false;
            }
         }

         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final unnamed.Builder newBuilderForType() {
      return new unnamed.Builder();
   }

   @Override
   public final void writeTo(CodedOutputStream out) throws IOException {
      // Called for its side effect: nested message sizes are computed and cached before
      // writeMessage needs each length prefix.
      this.getSerializedSize();

      for(int i = 0; i < this.items.size(); ++i) {
         out.writeMessage(1, (MessageLite)this.items.get(i));
      }

      for(int i = 0; i < this.extras.size(); ++i) {
         out.writeMessage(2, (MessageLite)this.extras.get(i));
      }

      this.unknownFields.writeTo(out);
   }

   @Override
   protected final FieldAccessorTable internalGetFieldAccessorTable() {
      // The shared accessor table is bound to this class and its builder the first time it is
      // needed for reflective access.
      FieldAccessorTable table = ContactDataProto.listMessageFieldAccessorTable;
      table.ensureFieldAccessorsInitialized(ListMessage.class, unnamed.Builder.class);
      return table;
   }

   /**
    * Built from a builder: both memo caches start at -1 and the unknown fields come from the
    * builder.
    */
   public ListMessage(unnamed.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   public ListMessage() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   static {
      // The default instance has both lists empty and the default unknown-field set.
      ListMessage instance = new ListMessage();
      DEFAULT_INSTANCE = instance;
      instance.items = Collections.emptyList();
      DEFAULT_INSTANCE.extras = Collections.emptyList();
   }

   // Rethrows a parse failure without declaring it on the constructor.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
