/*
 * Exposes an optional greeting (IGT) track, an optional RBT track and a contact image URL to page
 * script through @JavascriptInterface getters. Each getter returns an empty string when its track
 * is missing. togglePlayback builds the list of tracks to play and posts it to the activity's
 * handler, moving the work off the WebView's script thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.SubscribeActivity;

import java.util.ArrayList;

public final class SubscribeJsBridge extends AnalyticsBridge {

    public final SubscribeActivity activity;
    public final Song igtTrack;
    public final Song rbtTrack;
    public final String contactImageUrl;

    public SubscribeJsBridge(SubscribeActivity subscribeActivity, Song igtTrack, Song rbtTrack, String contactImageUrl) {
        this.activity = subscribeActivity;
        this.igtTrack = igtTrack;
        this.rbtTrack = rbtTrack;
        this.contactImageUrl = contactImageUrl;
    }

    // The RBT track is left out when an IGT track is set and the RBT track is the default vcode.
    public final ArrayList<Song> buildTrackList() {
        ArrayList<Song> arrayList = new ArrayList<Song>();
        Song track = this.igtTrack;
        if (track != null) {
            arrayList.add(track);
        }
        Song track2 = this.rbtTrack;
        // A setting with a greeting alone (no RBT track) plays the greeting alone.
        if (track2 != null && (track == null || !ConfigKeys.defaultVcode.getString().equals(track2.getId()))) {
            arrayList.add(track2);
        }
        return arrayList;
    }

    @JavascriptInterface
    public String getContactImage() {
        return this.contactImageUrl;
    }

    @JavascriptInterface
    public String getIgtTitle() {
        Song song = this.igtTrack;
        return song != null ? song.getTitle() : "";
    }

    @JavascriptInterface
    public String getRbtArtist() {
        Song song = this.rbtTrack;
        return song != null ? song.getArtist() : "";
    }

    @JavascriptInterface
    public String getRbtCover(int i, int i2) {
        // Formats string resource 2131952060 with the image server base, the encoded cover id and
        // the two ints as text, in that order.
        return this.rbtTrack != null ? RbtPlusApplication.instance.getString(2131952060, ConfigKeys.imageServerBase.getString(), ImageUrlHelper.encode(this.rbtTrack.getCoverId()), String.valueOf(i), String.valueOf(i2)) : "";
    }

    @JavascriptInterface
    public String getRbtTitle() {
        Song song = this.rbtTrack;
        return song != null ? song.getTitle() : "";
    }

    @JavascriptInterface
    public void togglePlayback() {
        // The list is built on the calling thread; only the posted RunnableWrapper runs on the
        // handler's looper.
        ArrayList<Song> trackList = buildTrackList();
        this.activity.handler.post(new RunnableWrapper(14, this, trackList));
    }
}
