package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message with two repeated fields: field 1 is items, field 2 is extras.
 */
public final class ListMessage extends ax0 {
   public int memoizedSerializedSize;
   public static final MessageParser PARSER = new MessageParser(22);
   public static final ListMessage DEFAULT_INSTANCE;
   public final kv2 unknownFields;
   public byte memoizedIsInitialized;
   public List items;
   public List extras;

   public ListMessage(qt in, wn0 extensionRegistry) {
      // -1 means not yet computed for both memoized values.
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      try {
         this.items = Collections.emptyList();
         this.extras = Collections.emptyList();
         iv2 unknownFields = kv2.r();
         int mutable_bitField0_ = 0;
         boolean done = false;

         try {
            while (!done) {
               try {
                  int tag = in.q();
                  // Tag 0 marks end of input; an unknown tag that cannot be kept also ends the
                  // parse.
                  if (tag != 0) {
                     // Tag 10 is field 1 with length-delimited wire type, tag 18 field 2.
                     if (tag == 10) {
                        // The bit records that a mutable list replaced the shared empty one, so it
                        // is made only once.
                        if ((mutable_bitField0_ & 1) != 1) {
                           this.items = new ArrayList();
                           mutable_bitField0_ |= 1;
                        }

                        this.items.add(in.i(ItemMessage.PARSER, extensionRegistry));
                        continue;
                     }

                     if (tag == 18) {
                        if ((mutable_bitField0_ & 2) != 2) {
                           this.extras = new ArrayList();
                           mutable_bitField0_ |= 2;
                        }

                        this.extras.add(in.i(ItemMessage.PARSER, extensionRegistry));
                        continue;
                     }

                     if (unknownFields.x(tag, in)) {
                        continue;
                     }
                  }

                  done = true;
               } catch (InvalidProtocolException e) {
                  // The partly built message travels with the failure so callers can inspect what
                  // was read.
                  e.partialMessage = this;
                  throw e;
               } catch (IOException e) {
                  InvalidProtocolException wrapped = new InvalidProtocolException(e.getMessage());
                  wrapped.partialMessage = this;
                  throw wrapped;
               }
            }
         } finally {
            if ((mutable_bitField0_ & 1) == 1) {
               this.items = Collections.unmodifiableList(this.items);
            }

            if ((mutable_bitField0_ & 2) == 2) {
               this.extras = Collections.unmodifiableList(this.extras);
            }

            this.unknownFields = unknownFields.a();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final MessageBuilder A(rw0 parent) {
      return new ListMessageBuilder(parent);
   }

   @Override
   public final int c() {
      // Size is computed once and cached; the message is not changed after building.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         int serialized_size = 0;

         for(int i = 0; i < this.items.size(); ++i) {
            serialized_size += cu2.h(1, (th1)this.items.get(i));
         }

         for(int i = 0; i < this.extras.size(); ++i) {
            serialized_size += cu2.h(2, (th1)this.extras.get(i));
         }

         size = this.unknownFields.c() + serialized_size;
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final ProtoMessage d() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final MessageBuilderLite e() {
      ListMessageBuilder builder = new ListMessageBuilder();
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final kv2 h() {
      return this.unknownFields;
   }

   @Override
   public final boolean isInitialized() {
      // 1 and 0 cache a known answer; any other value means every item and extra must be checked.
      byte is_initialized = this.memoizedIsInitialized;
      if (is_initialized == 1) {
         return true;
      } else if (is_initialized == 0) {
         return false;
      } else {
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
   public final MessageBuilder s() {
      return new ListMessageBuilder();
   }

   @Override
   public final void k(cu2 out) {
      // Sizes are computed first so nested lengths are cached before writing.
      this.c();

      for(int i = 0; i < this.items.size(); ++i) {
         out.x(1, (th1)this.items.get(i));
      }

      for(int i = 0; i < this.extras.size(); ++i) {
         out.x(2, (th1)this.extras.get(i));
      }

      this.unknownFields.k(out);
   }

   @Override
   public final zw0 z() {
      zw0 table = ProtoTables.listMessageTable;
      table.b(ListMessage.class, ListMessageBuilder.class);
      return table;
   }

   public ListMessage(qw0 builder) {
      super(0);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.x;
   }

   public ListMessage() {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = kv2.v;
   }

   static {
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
