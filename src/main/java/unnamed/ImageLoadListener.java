package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a contact's photo, or the letter placeholder when the contact has none.
 */
public interface ImageLoadListener {
    void onImageLoaded(Bitmap bitmap);

    void onPlaceholderLoaded(ImageDrawable imageDrawable);
}
