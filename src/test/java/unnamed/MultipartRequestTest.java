/*
 * Checks that the UGC upload request writes its parts as one multipart/form-data body, and that a
 * text part keeps its UTF-8 characters.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The UGC upload's body. */
@RunWith(RobolectricTestRunner.class)
public class MultipartRequestTest {

    @Test
    public void theUploadIsOneMultipartBodyWithTheNameInUtf8() throws Exception {
        // The listeners are null because the test only builds the body and never sends it.
        MultipartRequest request = new MultipartRequest("http://127.0.0.1/authenticated/ugc/upload", new ResponseParser(), null, null);
        // The part declares UTF-8 so "ü" and "ß" are encoded intact.
        request.body.addPart("greetingName", new StringBody("Grüße", ContentType.create("text/plain", StandardCharsets.UTF_8)));
        String type = request.getBodyContentType();
        assertTrue(type.startsWith("multipart/form-data; boundary="));
        String body = new String(request.getBody(), StandardCharsets.UTF_8);
        // The boundary taken from the content type must appear in the body, tying the header to
        // the bytes actually sent.
        assertTrue(body.contains(type.substring(type.indexOf('=') + 1)));
        assertTrue(body.contains("name=\"greetingName\""));
        assertTrue(body.contains("Grüße"));
    }
}
