package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a contact's photo for a screen; without a photo, or when it can't be read, the screen gets
 * the contact's letter placeholder.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, Uri photoUri, CharSequence name, boolean circular, ImageLoadListener listener) {
        Bitmap bitmap = null;
        if (photoUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(photoUri)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                AnalyticsTracker.logError(e);
            }
        }
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onPlaceholderLoaded(new ImageDrawable(name));
        }
    }
}
