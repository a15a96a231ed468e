/*
 * Checks that taking a profile photo hands the camera app a content URI rather than a file URI.
 * The test makes a camera feature and a capture activity resolvable, attaches the fragment and
 * clicks its take-picture view with file-URI exposure set to throw. It then reads EXTRA_OUTPUT
 * from the started intent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile photo's camera action. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoFragmentTest {

    @Test
    public void theCameraGetsThePhotoFileThroughTheAppsFileProvider() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both the camera feature and a resolvable ACTION_IMAGE_CAPTURE activity are set up, so
        // the fragment finds a camera to start.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ProfilePhotoFragment fragment = new ProfilePhotoFragment();
        Bundle args = new Bundle();
        args.putByteArray("ugc", new byte[] {10, 1, 65});
        fragment.setArguments(args);
        // commitNow attaches the fragment and creates its view at once, so requireView works on
        // the next lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "photo").commitNow();

        // As for an app targeting Android 7 or later, a file URI handed to another app throws.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            fragment.requireView().findViewById(R.id.textView_takePicture).performClick();
        } finally {
            // Resetting in finally keeps the strict mode setting from leaking into later tests
            // when the click throws.
            StrictMode.disableDeathOnFileUriExposure();
        }
        Uri output = shadowOf(activity).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A started intent whose output URI has the "content" scheme shows the photo file went
        // through a provider.
        assertEquals("content", output.getScheme());
    }
}
