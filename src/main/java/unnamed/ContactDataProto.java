/*
 * Builds a protobuf file descriptor in package "unnamed" once, when the class loads. The
 * descriptor declares each listed message type with no fields, and each type gets a field accessor
 * table keyed by its simple name. Static fields expose the descriptor, the ContactData descriptor
 * and eleven of the tables. table() looks up a type by its class's simple name and binds the table
 * to OpaqueMessageBuilder. A validation failure during loading surfaces as
 * ExceptionInInitializerError.
 */
package unnamed;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Outer class of the app's messages: their descriptors and field accessor tables. The
 * descriptors name the message types alone and declare no fields;
 * each message class reads and writes its fields by number itself.
 */
public final class ContactDataProto {
    /**
     * Keyed by message simple name and filled only in the static initializer, so table() and the
     * named fields hand out the same table objects.
     */
    private static final Map<String, FieldAccessorTable> TABLES = new HashMap<>();
    public static final FileDescriptor descriptor;
    public static final Descriptor contactDataDescriptor;
    public static final FieldAccessorTable contactDataFieldAccessorTable;
    public static final FieldAccessorTable liteMessageFieldAccessorTable;
    public static final FieldAccessorTable configResponseFieldAccessorTable;
    public static final FieldAccessorTable configEntryFieldAccessorTable;
    public static final FieldAccessorTable purchaseOfferFieldAccessorTable;
    public static final FieldAccessorTable packageOptionFieldAccessorTable;
    public static final FieldAccessorTable resultEventFieldAccessorTable;
    public static final FieldAccessorTable tripleMessageFieldAccessorTable;
    public static final FieldAccessorTable listMessageFieldAccessorTable;
    public static final FieldAccessorTable shopMessageFieldAccessorTable;
    public static final FieldAccessorTable viewListMessageFieldAccessorTable;

    static {
        // Each name must equal the simple class name of its message class, because table() looks
        // tables up by getSimpleName(). A repeated name would make buildFrom fail validation.
        String[] names = {"TripleMessage", "ListMessage", "ItemMessage", "ShopMessage", "ViewListMessage",
                "ContactData", "LiteMessage", "ConfigResponse", "ConfigEntry", "ItemInfo", "LoadedView",
                "CallerInfo", "AliasInfo", "EmailInfo", "AddressInfo", "EventInfo", "ErrorResponse", "Song", "Shop",
                "ShopList", "PurchaseOffer", "PackageOption", "ResultEvent", "ToneInfo", "MemberInfo",
                "PromotionItem", "PromotionList"};
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName("unnamed/messages.proto").setPackage("unnamed");
        for (String name : names) {
            file.addMessageType(DescriptorProto.newBuilder().setName(name));
        }
        try {
            // No dependency files are passed, since the field-less messages refer to nothing
            // outside this file.
            descriptor = FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
        // Each table gets an empty field-name list, matching the descriptors, which declare no
        // fields.
        for (Descriptor type : descriptor.getMessageTypes()) {
            TABLES.put(type.getName(), new FieldAccessorTable(type, new String[0]));
        }
        // findMessageTypeByName and TABLES.get both return null for a name not in the list above.
        contactDataDescriptor = descriptor.findMessageTypeByName("ContactData");
        contactDataFieldAccessorTable = TABLES.get("ContactData");
        liteMessageFieldAccessorTable = TABLES.get("LiteMessage");
        configResponseFieldAccessorTable = TABLES.get("ConfigResponse");
        configEntryFieldAccessorTable = TABLES.get("ConfigEntry");
        purchaseOfferFieldAccessorTable = TABLES.get("PurchaseOffer");
        packageOptionFieldAccessorTable = TABLES.get("PackageOption");
        resultEventFieldAccessorTable = TABLES.get("ResultEvent");
        tripleMessageFieldAccessorTable = TABLES.get("TripleMessage");
        listMessageFieldAccessorTable = TABLES.get("ListMessage");
        shopMessageFieldAccessorTable = TABLES.get("ShopMessage");
        viewListMessageFieldAccessorTable = TABLES.get("ViewListMessage");
    }

    /**
     * The table of an OpaqueMessage type.
     */
    @SuppressWarnings("unchecked")
    public static FieldAccessorTable table(Class<? extends OpaqueMessage> type) {
        // Throws NullPointerException when the class's simple name is not a declared type. With no
        // field names, ensureFieldAccessorsInitialized finds no accessors and returns the same
        // table.
        return TABLES.get(type.getSimpleName()).ensureFieldAccessorsInitialized(type, (Class) OpaqueMessageBuilder.class);
    }
}
