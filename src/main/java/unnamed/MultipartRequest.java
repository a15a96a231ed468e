package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.google.protobuf.Message;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An authenticated POST whose body is multipart/form-data made of the parts added to body; the
 * protobuf answer is read into the given builder, as AuthRequest does.
 */
public final class MultipartRequest extends AuthRequest {
    public final MultipartEntityBuilder body = MultipartEntityBuilder.create();
    public HttpEntity entity;

    public MultipartRequest(String url, Message.Builder responseBuilder, Response.Listener listener, Response.ErrorListener errorListener) {
        super(1, url, responseBuilder, errorListener, listener);
    }

    /**
     * The body, built once, so its boundary is the same in the content type and in the bytes.
     */
    public HttpEntity getEntity() {
        if (entity == null) {
            entity = body.build();
        }
        return entity;
    }

    @Override
    public String getBodyContentType() {
        return getEntity().getContentType().getValue();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return toBytes(getEntity());
    }

    /**
     * The bytes of a multipart body.
     */
    public static byte[] toBytes(HttpEntity entity) throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            entity.writeTo(out);
        } catch (IOException e) {
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }
}
