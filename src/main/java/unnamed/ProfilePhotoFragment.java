/*
 * Lets the user take or pick a JPEG photo, keeps it in an app-owned file, shows a square preview
 * and submits it with the profile id and a configured default code. onCreate must run before
 * onViewCreated, because the view setup reads the profile parsed there. The two image flags choose
 * which file is read and are saved across recreation, while the file itself stays on disk.
 * pendingCount holds how many requests are still outstanding, and countDownAndFinish closes the
 * activity when it reaches zero.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.activity.FaqContentActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class ProfilePhotoFragment extends BaseLifecycleFragment implements View.OnClickListener, LinkClickListener, Response.ErrorListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Built once with this fragment passed in, and shared by every submitPhoto call as the loader
     * argument of the post.
     */
    public final ServiceRequest loader = new ServiceRequest(executor, null, this, 4);
    /**
     * Set to 2 or 1 just before requests go out, then decremented by countDownAndFinish.
     */
    public int pendingCount;
    /**
     * After onActivityResult at most one of the two flags is true, and
     * getPhotoFile(hasCameraImage) picks the matching directory.
     */
    public boolean hasCameraImage;
    public boolean hasPickedImage;
    public Song profile;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_photo, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View cameraAction = view.findViewById(R.id.textView_takePicture);
        PackageManager packageManager = requireContext().getPackageManager();
        // The camera option needs all three: the camera feature, an app that handles capture, and
        // a writable external pictures directory. Otherwise it is hidden but keeps its layout
        // space, while the pick option below is removed with GONE.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(packageManager) != null
                && getPhotoFile(true) != null) {
            cameraAction.setOnClickListener(this);
        } else {
            cameraAction.setVisibility(View.INVISIBLE);
        }
        View pickImageAction = view.findViewById(R.id.textView_selectImage);
        PackageManager pickPackageManager = view.getContext().getPackageManager();
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg");
        if (pickIntent.resolveActivity(pickPackageManager) != null && getPhotoFile(false) != null) {
            pickImageAction.setOnClickListener(this);
        } else {
            pickImageAction.setVisibility(View.GONE);
        }

        // The flags restored in onCreate bring the preview back after recreation.
        if (hasCameraImage || hasPickedImage) {
            updatePreview(view);
        }

        BaseBundle arguments = getArguments();

        ((TextView) view.findViewById(R.id.editText_ugcPhone)).setText(profile.getPhone());
        // The email field is filled from the userName argument rather than from the profile.
        String profileEmail = arguments.getString("userName");
        ((TextView) view.findViewById(R.id.editText_ugcEmail)).setText(profileEmail);

        final TextView termsView = view.findViewById(R.id.textView_ugcTerms);
        final String termsFormat = ConfigKeys.termsTextKey.getString();
        // Passing this routes clicks on the terms link to onLinkClicked.
        SpannableString link = LinkBuilder.buildLinkText(termsView.getContext(), termsFormat, R.string.profile_ugccontest_profilephoto_terms_menuitem_terms, R.string.profile_ugccontest_profilephoto_terms_linkurl_termsandconditions, R.string.profile_ugccontest_profilephoto_terms_linktitle_termsandconditions, this);
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setText(link);

        view.findViewById(R.id.button_saveAndSetRbt)
                .setOnClickListener(this);
        view.findViewById(R.id.button_saveToPlus)
                .setOnClickListener(this);
        view.findViewById(R.id.button_cancel)
                .setOnClickListener(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every later step reads profile, so a missing "ugc" argument fails here, before the view
        // is built.
        profile = RbtHelper.parseSetting(getArguments().getByteArray("ugc"));

        if (savedInstanceState != null) {
            hasCameraImage = savedInstanceState.getBoolean("hasCameraImage", false);
            hasPickedImage = savedInstanceState.getBoolean("hasPickedImage", false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the flags are saved; the image is read back from its file.
        outState.putBoolean("hasCameraImage", hasCameraImage);
        outState.putBoolean("hasPickedImage", hasPickedImage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.textView_takePicture) {

            Analytics.getInstance().getClass();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full image into the file from getPhotoFile(true). Request
            // codes 1 and 2 match the cases in onActivityResult.
            // The file goes to the camera as a content URI of the app's file provider.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", getPhotoFile(true)));

            startActivityForResult(cameraIntent, 1);
        } else if (id == R.id.textView_selectImage) {

            Analytics.getInstance().getClass();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/jpeg");

            startActivityForResult(intent, 2);
        } else if (id == R.id.button_saveAndSetRbt) {

            Analytics.getInstance().getClass();
            ProgressDialogHelper.show(R.string.profilephoto_upload_title, 2131952073, requireFragmentManager());
            // Two requests go out, fetchProfile and submitPhoto. The activity finishes only after
            // the second one counts down.
            pendingCount = 2;
            ApiClient.fetchProfile(new IndexedAction(15, this), this);

            submitPhoto();
        } else if (id == R.id.button_saveToPlus) {

            Analytics.getInstance().getClass();
            ProgressDialogHelper.show(R.string.profilephoto_savingpic_title, R.string.profilephoto_savingpic_message, requireFragmentManager());
            // Only submitPhoto is sent here, so one count-down finishes the activity.
            pendingCount = 1;

            submitPhoto();
        } else if (id == R.id.button_cancel) {

            // Cancel finishes right away and sends no request.
            Activity activity = requireActivity();
            Toast.makeText(activity, R.string.profilephoto_savecanceled_message, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    public final void submitPhoto() {
        String staticAssetRoot = ImageUrlHelper.buildEndpoint("default");
        DispatchingCallback listener = new DispatchingCallback(this);
        // The form data carries the profile id as igtId and the configured default code as rbtId.
        HashMap data = new HashMap<>();

        data.put("igtId", profile.getId());
        data.put("rbtId", ConfigKeys.defaultVcode.getValue());

        // Responses go to a DispatchingCallback that wraps this fragment.
        ServiceRequest request = new ServiceRequest(executor, listener, null, 4);
        PlatformBridge session = new PlatformBridge("default", null, true, null);

        ApiClient.instance.post(staticAssetRoot, request, loader, data, session);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera has already written the image to getPhotoFile(true), so this case only
            // sets the flags and refreshes the preview.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    hasCameraImage = true;
                    hasPickedImage = false;

                    updatePreview(getView());
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    hasPickedImage = true;
                    hasCameraImage = false;

                    // The picked URI is read through the content resolver, so images from other
                    // apps' providers can be copied.
                    Uri picked = data.getData();
                    Context context = requireContext();
                    ContentResolver r = context.getContentResolver();

                    // Copy the picked image into the app's photo file
                    try (InputStream fromImage = r.openInputStream(picked);
                         FileOutputStream toFile = new FileOutputStream(getPhotoFile(false))) {

                        // Copies in 4 KB chunks until read returns -1; try-with-resources closes
                        // both streams, even on failure.
                        byte[] buf = new byte[4096];
                        int len;

                        while ((len = fromImage.read(buf)) != -1) {
                            toFile.write(buf, 0, len);
                        }
                    } catch (Exception e) {
                        // Clearing the flag on a failed copy makes the preview fall back to the
                        // placeholder.
                        hasPickedImage = false;
                        Toast.makeText(context, R.string.profilephoto_selectimage_error, Toast.LENGTH_SHORT).show();
                        AnalyticsTracker.logError(e);
                    }

                    updatePreview(getView());
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void updatePreview(View root) {
        if (root != null) {
            ImageView imageView = root.findViewById(R.id.imageView_profilePhoto);
            // Uses the view's smaller side. Before layout the width and height are 0, so the
            // layout params are used instead; MATCH_PARENT or WRAP_CONTENT are negative and give
            // dim <= 0, so no thumbnail is loaded.
            int dim = Math.min(imageView.getWidth(), imageView.getHeight());
            if (dim == 0) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                dim = Math.min(params.width, params.height);
            }

            Bitmap img = dim > 0 ? loadThumbnail(dim) : null;

            if (img != null) {
                imageView.setImageBitmap(img);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.my_rbt_tile_bg));
                // A missing bitmap for any reason, even a size that is not positive, clears both
                // flags, so later saves and restores treat the photo as absent.
                hasCameraImage = false;
                hasPickedImage = false;
            }
        }
    }

    // Loads the stored photo as a square bitmap of the given size, rotated by its EXIF orientation.
    public final Bitmap loadThumbnail(int dim) {
        if (!hasCameraImage && !hasPickedImage) {
            return null;
        }

        File profilePhoto = getPhotoFile(hasCameraImage);

        if (profilePhoto == null) {
            return null;
        }
        if (!profilePhoto.canRead()) {
            return null;
        }

        String path = profilePhoto.getAbsolutePath();
        int rotate = 0;

        try {
            ExifInterface exif = new ExifInterface(path);
            // The EXIF orientation codes 3, 6 and 8 become rotations of 180, 90 and 270 degrees.
            // Code 1, any other code, or an unreadable file leaves the rotation at 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == 3) {
                rotate = 180;
            } else if (orientation == 6) {
                rotate = 90;
            } else if (orientation == 8) {
                rotate = 270;
            }
        } catch (IOException ignored) {
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();

        // A bounds-only decode reads the image size without loading any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        int w = opts.outWidth;
        int h = opts.outHeight;

        // A file that does not decode as an image reports no positive size and gives null.
        if (w <= 0 || h <= 0) {
            return null;
        }

        // The sample factor is based on the smaller ratio, so both sides stay at least dim. For
        // example, 4000x3000 at dim 500 gives min(8, 6) = 6. A photo smaller than dim gives 0,
        // which decodes at full size.
        int scale = Math.min(w / dim, h / dim);

        opts.inJustDecodeBounds = false;
        opts.inSampleSize = scale;

        Bitmap decoded = BitmapFactory.decodeFile(path, opts);

        if (decoded == null) {
            return null;
        }

        // Cuts a centered square from the decoded bitmap and scales it to dim. For example,
        // 1000x750 gives a 750 square starting at x = 125, y = 0, scaled by 500/750 to 500x500;
        // the rotation keeps it square.
        int squareDim = Math.min(decoded.getWidth(), decoded.getHeight());
        Matrix m = new Matrix();
        float outputPixelSize = (float) dim / squareDim;

        m.postScale(outputPixelSize, outputPixelSize);
        m.postRotate(rotate);

        return Bitmap.createBitmap(decoded, (decoded.getWidth() - squareDim) / 2, (decoded.getHeight() - squareDim) / 2, squareDim, squareDim, m, true);
    }

    // Camera captures and picked images are kept in different directories.
    public final File getPhotoFile(boolean useDocs) {
        Context context = requireContext();
        // Camera captures go to the app's external pictures directory and picked images to
        // internal storage, both named karaoke_user.jpg. A null directory, as when external
        // storage is unavailable, gives null.
        File root = useDocs ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getFilesDir();

        return root == null ? null : new File(root, "karaoke_user.jpg");
    }

    @Override
    public final void onLinkClicked(View widget, String url) {
        // Only the terms view opens the page, and it uses the configured terms URL rather than the
        // clicked url.
        if (widget.getId() == R.id.textView_ugcTerms) {
            Analytics.getInstance().getClass();
            Context context = requireContext();
            String termsUrl = ConfigKeys.karaokeContestTermsTextKey.getString();
            FaqContentActivity.startPage(context, getText(R.string.termsandconditions_screenheader_title), termsUrl);
        }
    }

    @Override
    public final String getTitle() {
        return getString(R.string.ugcprofile_screentitle_profilephoto);
    }

    @Override
    public final void onErrorResponse(VolleyError failure) {
        // A null failure is not logged but still counts down, so the screen can still close.
        if (failure != null) {
            AnalyticsTracker.logError(failure);
        }

        countDownAndFinish();
    }

    // Closes the screen once all pending requests have reported back.
    public final void countDownAndFinish() {
        // With the pre-decrement and <= 0, extra calls after reaching zero also finish the
        // activity.
        if (--pendingCount <= 0) {
            requireActivity().finish();
        }
    }

    /**
     * Static so it can be called with the fragment passed in. It shows a toast, then a
     * notification whose tap opens coverLink in a viewer, then logs an analytics event.
     */
    public static void showSaveNotification(ProfilePhotoFragment source, String coverLink) {
        FragmentActivity activity = source.requireActivity();
        Toast.makeText(activity, R.string.profilephoto_savecompleted_message, Toast.LENGTH_LONG).show();

        // FLAG_IMMUTABLE is required from Android S onward; older versions get no flags.
        PendingIntent intent = PendingIntent.getActivity(activity, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(coverLink)), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

        String channelName = activity.getString(R.string.rbtplus_app_name);
        NotificationChannel channel = new NotificationChannel("rbtplus.notification.channel.default", channelName, NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every call; creating a channel that already exists with the
        // same id only updates its name and description.
        manager.createNotificationChannel(channel);

        String title = source.getString(R.string.profilephoto_savecompleted_notification_title);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "rbtplus.notification.channel.default");

        builder.setContentIntent(intent);
        // Auto-cancel is off, so tapping the notification opens the link and leaves the
        // notification in place.
        builder.setAutoCancel(false);
        builder.setShowWhen(false);
        builder.setSmallIcon(R.drawable.ic_status_notificationbar);
        builder.setContentTitle(source.getString(2131952080));
        // The string named as the title is used as both the content text and the summary text of
        // the expanded style.
        builder.setContentText(title);
        builder.setColor(ContextCompat.getColor(activity, R.color.notification_background_color));

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setSummaryText(title);
        style.bigText(source.getString(R.string.profilephoto_savecompleted_notification_description));

        builder.setStyle(style);
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).notify(R.id.profilephoto_savecompleted_notification, builder.build());

        AnalyticsTracker.trackEvent(activity, coverLink, source.getString(R.string.analytics_action_showprofilephotourl_noalbum), source.getString(R.string.analytics_label_showprofilephotourl_noalbum));
    }
}
