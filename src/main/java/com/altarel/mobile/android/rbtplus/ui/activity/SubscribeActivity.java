/*
 * Shows a web-based subscription page for a caller profile, optionally with a cropped contact
 * photo embedded as a data URL. newIntent packs the page URL, the serialized profile, the caller
 * number and a funnel value into extras. onCreate either builds the page at once or waits for
 * ImageLoader to call back with a photo or a placeholder. Both paths end in loadSubscribePage,
 * which creates the JavaScript bridge, refreshes the selection queue and starts the web view.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import unnamed.AnalyticsBridge;
import unnamed.CallerInfo;
import unnamed.ContactData;
import unnamed.ImageDrawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageUrlHelper;
import unnamed.ItemBinder;
import unnamed.LoadedView;
import unnamed.PlaybackState;
import unnamed.Song;
import unnamed.RbtHelper;
import unnamed.SelectionManager;
import unnamed.SubscribeFragment;
import unnamed.SubscribeJsBridge;
import unnamed.WebContentActivity;

public class SubscribeActivity extends WebContentActivity implements ItemBinder, ImageLoadListener {

    public ContactData profile;
    public LoadedView subscriber;
    public SubscribeJsBridge subscribePage;

    public static Intent newIntent(FragmentActivity context, ContactData profile, String msisdn) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        final String pagePath;
        final int funnelName;
        // The page path and funnel value depend on whether the application holds state; without
        // state, the anonymous subscribe page is used.
        if (RbtPlusApplication.instance.hasState()) {
            pagePath = RbtPlusApplication.instance.state.urlPath;
            funnelName = 2131952620;
        } else {
            pagePath = "subscribeAnonymous";
            funnelName = 2131952619;
        }
        intent.putExtra("webView.url.extra", ImageUrlHelper.pageUrl(pagePath));
        intent.putExtra("profile.extra", profile.toByteArray());
        intent.putExtra("caller.msisdn.extra", msisdn);
        intent.putExtra("funnel.name", funnelName);

        return intent;
    }

    public SubscribeActivity() {
        super(null);
    }

    /**
     * Returns null until loadSubscribePage has run, because subscribePage is only assigned there.
     */
    @Override
    public final AnalyticsBridge createJsInterface() {
        return subscribePage;
    }

    @Override
    public final String getPageTitle() {
        return getString(2131952661);
    }

    @Override
    public final Map getExtras() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is set up when the profile extra is absent or the activity is already finishing.
        if (!finishIfMissingExtra("profile.extra") && !isFinishing()) {
            profile = RbtHelper.parseCaller(getIntent().getByteArrayExtra("profile.extra"));
            String msisdn = getIntent().getStringExtra("caller.msisdn.extra");
            // With no caller number, the page is built right away with no image. Otherwise flipper
            // child 0 is shown while the contact photo loads, and one of the image callbacks
            // continues the setup.
            if (TextUtils.isEmpty(msisdn)) {
                subscriber = profile.details;
                loadSubscribePage(null);
            } else {
                CallerInfo callerInfo = RbtHelper.findCallerByName(profile, msisdn);
                subscriber = callerInfo.loadedView;
                contentFlipper.setDisplayedChild(0);
                ImageLoader.load(this, callerInfo.member.getPhotoUri(), callerInfo.member.getDisplayName(), false, this);
            }
        }
    }

    public final void loadSubscribePage(Bitmap bitmap) {
        Song pref = RbtHelper.findSongByName(profile, subscriber);
        Song randomPref = RbtHelper.pickNextSong(profile, subscriber);
        // Stays empty when no bitmap is given, so the bridge receives an empty string instead of
        // an image.
        String base64 = "";

        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            String header = "data:image/jpeg;base64,";
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded image on one line as a data URL
            // requires.
            String b64Encoded = Base64.encodeToString(stream.toByteArray(), 2);

            base64 = header + b64Encoded;
        }
        // The bridge is assigned before initWebView so that createJsInterface has it to return.
        subscribePage = new SubscribeJsBridge(this, pref, randomPref, base64);
        SelectionManager.getInstance().refreshQueue(this, subscribePage.buildTrackList());
        initWebView();
    }

    @Override
    public final void handleUrl(final String url) {
        if (url.equals("rbtplus://subscribe")) {
            int funnelType = getIntent().getIntExtra("funnel.name", 0);
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("ActivationFragment");
            // Reusing the fragment found by tag stops repeated subscribe links from stacking
            // several copies.
            if (null == fragment) {
                fragment = SubscribeFragment.newInstance(profile, funnelType);
                fragmentManager.beginTransaction().add(0, fragment, "ActivationFragment").commit();
            }
        } else {
            super.handleUrl(url);
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        // Tells the page that playback has ended once the player goes idle; this is skipped while
        // no web view exists.
        if (PlaybackState.IDLE == playbackState && null != webView) {
            webView.loadUrl("javascript:playbackEnded();");
        }

    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float density = getResources().getDisplayMetrics().density;
        // Crops a centred band at most 330 dp wide and half as tall. For example, at density 2 a
        // 1000x800 photo gives width 660, height 330 and offsets 170 and 235. A 400x100 photo
        // keeps width 400, height 100 and offsets 0.
        int rawTargetWidth = Math.round(density * 330.0f);

        int targetWidth = Math.min(rawTargetWidth, width);
        int targetHeight = Math.min(Math.round(targetWidth / 2.0f), height);
        int leftOffset = width > targetWidth ? (width - targetWidth) / 2 : 0;
        int topOffset = height > targetHeight ? (height - targetHeight) / 2 : 0;

        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, leftOffset, topOffset, targetWidth, targetHeight);
        loadSubscribePage(croppedBitmap);
    }

    @Override
    public final void onPlaceholderLoaded(ImageDrawable imageDrawable) {
        float density = getResources().getDisplayMetrics().density;

        int width = Math.round(density * 330.0f);
        // Draws the placeholder onto a bitmap of the same 330 dp by 165 dp size used for cropped
        // photos.
        int height = Math.round(width / 2.0f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        imageDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        imageDrawable.draw(canvas);

        loadSubscribePage(bitmap);
    }

    @Override
    public final Activity getHostActivity() {
        return this;
    }
}
