package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Bitmap helpers of the media copies.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Decodes the first length bytes of data; data that isn't an image throws ContentException.
     */
    public static Bitmap decode(byte[] data, int length) throws ContentException, IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw ContentException.malformed("Could not decode image data");
        }
        return bitmap;
    }
}
