/*
 * Encodes a config response by hand as repeated length-delimited field 1 entries, then reads it
 * through ConfigParser in the order clear, mergeFrom, build. Each entry holds a string key in
 * field 1, a string value in field 2 and, when nonzero, an int32 in field 3. The test checks the
 * entries in wire order and that serializing the response gives back the identical bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import org.junit.Test;

public class ConfigResponseTest {

    /**
     * Builds one entry's bytes. Field 3 is written only when nonzero, so passing 0 leaves it out,
     * as the first entry does.
     */
    private static ByteString encode(String key, String value, int unknownField3) throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, key);
        out.writeString(2, value);
        if (unknownField3 != 0) {
            out.writeInt32(3, unknownField3);
        }
        // CodedOutputStream buffers its writes, so flush must come before toByteString or the tail
        // of the entry would be missing.
        out.flush();
        return bytes.toByteString();
    }

    /** The config request clears the builder, merges the response bytes into it and builds. */
    @Test
    public void configReadThroughItsBuilderKeepsEntriesAndWritesBackTheSameBytes() throws IOException {
        ByteString.Output bytes = ByteString.newOutput();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeBytes(1, encode("rateDialog.enabled", "false", 0));
        // Only this second entry carries field 3 = 7. The test never reads that field, so the
        // byte-for-byte comparison at the end is what covers it.
        out.writeBytes(1, encode("image.server.base", "http://127.0.0.1/img", 7));
        out.flush();
        byte[] wire = bytes.toByteString().toByteArray();

        ConfigParser builder = new ConfigParser();
        builder.clear();
        builder.mergeFrom(wire);
        ConfigResponse response = builder.build();

        assertEquals(2, response.entries.size());
        // Index 1 is the second entry written, so the list keeps wire order. rawValue holds the
        // key as a ByteString, while getStringValue gives the decoded value.
        ConfigEntry entry = (ConfigEntry) response.entries.get(1);
        assertEquals("image.server.base", ((ByteString) entry.rawValue).toStringUtf8());
        assertEquals("http://127.0.0.1/img", entry.getStringValue());
        assertArrayEquals(wire, response.toByteArray());
    }
}
