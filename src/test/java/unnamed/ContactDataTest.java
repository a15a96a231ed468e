/*
 * Exercises ContactData and its builder VectorProtoBuilder. A builder filled field by field, with
 * presence bits set, is built, serialized and parsed back through ContactData.PARSER. Required
 * fields 1 and 10 are enforced by build and parseFrom but not by buildPartial, mergeFrom or
 * parsePartialFrom. An enum number with no SubscriptionStatus constant survives as an unknown
 * field.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

import org.junit.Test;

public class ContactDataTest {

    /** A profile with its two required fields (1 and 10), a string, an int and a nested message. */
    private static VectorProtoBuilder profileBuilder() {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = SubscriptionStatus.ACTIVE;
        // Each field is set together with a bit in bitField0. The required-fields test clears bit
        // 8192 alone and build then fails, so that bit is what marks field 10 as present.
        builder.bitField0 |= 1;
        builder.favorite = false;
        builder.bitField0 |= 8192;
        builder.displayName = "0612345678";
        builder.bitField0 |= 32768;
        builder.count = 3;
        builder.bitField0 |= 4096;
        // The nested message is made from raw fields, here varint field 2 = 5.
        builder.setDetails(new LoadedView(UnknownFieldSet.newBuilder().mergeVarintField(2, 5).build()));
        return builder;
    }

    @Test
    public void profileBuiltByItsBuilderParsesBackThroughTheParser() throws IOException {
        byte[] wire = profileBuilder().build().toByteArray();

        ContactData profile = (ContactData) ContactData.PARSER.parseFrom(wire);

        assertEquals(SubscriptionStatus.ACTIVE, profile.callState);
        assertEquals("0612345678", profile.getDisplayName());
        assertEquals(3, profile.count);
        // Equal bytes after reparsing show the parser neither drops nor reorders any of the
        // builder's fields.
        assertArrayEquals(wire, profile.toByteArray());
    }

    @Test
    public void requiredFieldsAreEnforcedOnBuildAndOnParse() throws IOException {
        VectorProtoBuilder builder = profileBuilder();
        // Clears only field 10's presence bit. favorite still holds false, but the field no longer
        // counts as set.
        builder.bitField0 &= ~8192;
        assertThrows(UninitializedMessageException.class, builder::build);

        // buildPartial skips the required-field check, giving bytes that lack field 10.
        byte[] withoutField10 = builder.buildPartial().toByteArray();
        assertThrows(InvalidProtocolBufferException.class, () -> ContactData.PARSER.parseFrom(withoutField10));
        // The app's other way in (a profile handed over as bytes): merged into a builder, then built.
        VectorProtoBuilder reader = new VectorProtoBuilder();
        // mergeFrom accepts the incomplete bytes and leaves the check to build, so buildPartial
        // still yields the merged display name.
        reader.mergeFrom(withoutField10);
        assertEquals("0612345678", reader.buildPartial().getDisplayName());
        assertThrows(UninitializedMessageException.class, reader::build);
    }

    @Test
    public void unknownStatusNumberIsKeptAsAnUnknownFieldAndWrittenOut() throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // 99 matches no SubscriptionStatus constant. Field 10 is written, so only field 1 is in
        // question.
        out.writeEnum(1, 99);
        out.writeBool(10, false);
        out.flush();
        byte[] wire = bytes.toByteString().toByteArray();

        // parsePartialFrom is needed because field 1 will not be recognized, and parseFrom rejects
        // a missing required field.
        ContactData profile = (ContactData) ContactData.PARSER.parsePartialFrom(wire);

        assertFalse(profile.isInitialized());
        // The unrecognized number leaves callState at its default NEW, and field 1 does not count
        // as present, so isInitialized is false.
        assertEquals(SubscriptionStatus.NEW, profile.callState);
        UnknownFieldSet status99 = UnknownFieldSet.newBuilder().mergeVarintField(1, 99).build();
        ContactData reread = (ContactData) ContactData.PARSER.parsePartialFrom(profile.toByteArray());
        // After a second parse the unknown set holds exactly field 1 = 99, so writing the message
        // out re-emits the unrecognized number. The known field 10 is not among the unknown
        // fields.
        assertEquals(status99, reread.getUnknownFields());
    }
}
