/*
 * Turns protobuf bytes into the app's message objects for AbstractParser, which calls
 * parsePartialFrom. Kinds with their own parsing constructor read the stream themselves. Every
 * other kind first collects the whole stream into an UnknownFieldSet and then has its message
 * type's default instance wrap it. A kind that neither switch knows fails with
 * IllegalStateException.
 */
package unnamed;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Parser of the app's messages. One class serves them all: the kind given to the constructor
 * selects the message that parsePartialFrom reads.
 */
public final class MessageParser extends AbstractParser<Message> {
    /**
     * Fixed per parser; each message class keeps its own parser with its kind, for example
     * MemberInfo.PARSER uses 40.
     */
    public final int kind;

    public MessageParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Message parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        try {
            switch (this.kind) {
                case 4:
                    return new ContactData(input, registry);
                case 7:
                    return new LiteMessage(input, registry);
                case 23:
                    return new ConfigResponse(input, registry);
                case 24:
                    return new ConfigEntry(input, registry);
                case 36:
                    return new PurchaseOffer(input, registry);
                case 37:
                    return new PackageOption(input, registry);
                case 38:
                    return new ResultEvent(input, registry);
                case 43:
                    return new TripleMessage(input, registry);
                case 22:
                    return new ListMessage(input, registry);
                case 44:
                    return new ShopMessage(input, registry);
                case 46:
                    return new ViewListMessage(input, registry);
                default:
                    // Java evaluates opaqueMessage() before the argument, so an unknown kind
                    // throws before any input is read. For kind 40,
                    // MemberInfo.DEFAULT_INSTANCE.create wraps the parsed fields in a new
                    // MemberInfo, whose getters then read fields 1 and 2.
                    return opaqueMessage().create(UnknownFieldSet.newBuilder().mergeFrom(input).build());
            }
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is itself an IOException, so it is rethrown here as
            // is; without this catch the next one would wrap it a second time.
            throw e;
        } catch (IOException e) {
            // Other read failures become protobuf's parse error, the only checked exception this
            // method declares.
            throw new InvalidProtocolBufferException(e);
        }
    }

    /**
     * Maps the kinds that are read as unknown fields to the default instance whose create builds
     * that message type.
     */
    private OpaqueMessage opaqueMessage() {
        switch (this.kind) {
            case 45:
                return ItemMessage.DEFAULT_INSTANCE;
            case 25:
                return ItemInfo.DEFAULT_INSTANCE;
            case 26:
                return LoadedView.DEFAULT_INSTANCE;
            case 27:
                return CallerInfo.DEFAULT_INSTANCE;
            case 28:
                return AliasInfo.DEFAULT_INSTANCE;
            case 29:
                return EmailInfo.DEFAULT_INSTANCE;
            case 30:
                return AddressInfo.DEFAULT_INSTANCE;
            case 31:
                return EventInfo.DEFAULT_INSTANCE;
            case 32:
                return ErrorResponse.DEFAULT_INSTANCE;
            case 33:
                return Song.DEFAULT_INSTANCE;
            case 34:
                return Shop.DEFAULT_INSTANCE;
            case 35:
                return ShopList.DEFAULT_INSTANCE;
            case 39:
                return ToneInfo.DEFAULT_INSTANCE;
            case 40:
                return MemberInfo.DEFAULT_INSTANCE;
            case 41:
                return PromotionItem.DEFAULT_INSTANCE;
            case 42:
                return PromotionList.DEFAULT_INSTANCE;
            default:
                // Kinds handled by parsePartialFrom's first switch would also land here, but that
                // switch returns before this method is called.
                throw new IllegalStateException("no message of kind " + this.kind);
        }
    }
}
