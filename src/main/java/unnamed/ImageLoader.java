package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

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

    /**
     * Shows the image at url in the view, from the app's image loader, with the name's letter
     * placeholder until it comes (or when it can't be had).
     */
    public static void load(ImageView view, String url, CharSequence name, boolean circular) {
        view.setImageDrawable(new ImageDrawable(name));
        RbtPlusApplication.instance.getApiClient().get(url, com.android.volley.toolbox.ImageLoader.getImageListener(view, 0, 0));
    }

    /**
     * Shows the photo of the address book's contact with this number in the view, or the name's
     * letter placeholder.
     */
    public static void loadAvatar(final ImageView view, String msisdn, CharSequence name, boolean circular) {
        load(view.getContext(), findPhotoUri(view.getContext(), msisdn), name, circular, new ImageLoadListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onPlaceholderLoaded(ImageDrawable imageDrawable) {
                view.setImageDrawable(imageDrawable);
            }
        });
    }

    /** The photo of the address book's contact with this number, or null (none, or no access). */
    public static Uri findPhotoUri(Context context, String msisdn) {
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(msisdn));
        try (Cursor cursor = context.getContentResolver().query(lookup, new String[] {ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return Uri.parse(cursor.getString(0));
            }
        } catch (SecurityException e) {
            AnalyticsTracker.logError(e);
        }
        return null;
    }
}
