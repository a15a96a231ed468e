/*
 * Shows the recording screen for the mode in the "recordingType" argument. It picks a layout by
 * mode, fills a maximum-duration label if the layout has one, and passes the mode to the record
 * button. When the layout has a video view, that view plays a bundled video through the record
 * button, and a headset-plug receiver is registered on the activity. onDestroyView stops recording
 * and, under the same video view check, stops playback and unregisters. The fragment is retained,
 * so one receiver instance serves every view it creates.
 */
package unnamed;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;

import java.util.concurrent.TimeUnit;

public final class RecordingFragment extends BaseLifecycleFragment {
    /**
     * Created once with the fragment and reused across recreated views, so registering and
     * unregistering must stay paired per view.
     */
    public final RecordingReceiver recordingCallback;

    public RecordingFragment() {
        this.recordingCallback = new RecordingReceiver(this);
        setRetainInstance(true);
    }

    @Override
    public final String getTitle() {
        // KARAOKE picks one title string and every other mode picks the other.
        boolean value = getArguments().getSerializable("recordingType") == RecordingMode.KARAOKE;
        return getString((value) ? 2131952683 : 2131952684);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        VideoView videoView;
        RecordingMode recordingMode = (RecordingMode) getArguments().getSerializable("recordingType");
        // Ordinal 1 and ordinal 2 each get their own layout, and any other ordinal, 0 included,
        // falls through to the default layout.
        int ordinal = recordingMode.ordinal();
        if (ordinal == 1) {
            inflate = layoutInflater.inflate(2131624060, viewGroup, false);
        }
        else if (ordinal != 2) {
            inflate = layoutInflater.inflate(2131624058, viewGroup, false);
        }
        else {
            inflate = layoutInflater.inflate(2131624059, viewGroup, false);
        }
        View findViewById = inflate.findViewById(2131427557);
        if (findViewById != null) {
            // The configured maximum in milliseconds is truncated to whole seconds for the label,
            // so 90500 ms shows as 90.
            long seconds = TimeUnit.SECONDS.convert(ConfigKeys.ugcMaximumDuration.getValueObject().millis, TimeUnit.MILLISECONDS);
            ((TextView) findViewById).setText(getString(2131952276, new Object[] {Long.valueOf(seconds) }));
        }
        // The record button must exist in every one of the layouts, since it is cast and used
        // without a null check.
        RecordButtonProgressView recordButtonProgressView = (RecordButtonProgressView) inflate.findViewById(2131428247);
        recordButtonProgressView.setVoiceRecordingType(recordingMode);
        // Only layouts that carry this video view get the video and the headset receiver; the
        // others skip the whole block.
        VideoView view = (VideoView) inflate.findViewById(2131428246);
        if (view != null) {
            videoView = view;
            recordButtonProgressView.setKaraokeVideoView(videoView);
            FragmentActivity activity = requireActivity();
            Window window = activity.getWindow();
            // Format -3 (translucent) is set on the window before the video surface is used.
            window.setFormat(-3);
            videoView.pause();
            // The video is a raw resource addressed through the package name, so it plays from
            // inside the app.
            videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/" + 2131886082));
            videoView.resume();
            IntentFilter intentFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
            // Flag 4 registers the receiver as not exported; it must be unregistered in
            // onDestroyView under the same video view check.
            // A new view (the fragment is retained) takes the headset state that the sticky
            // broadcast repeats on registering.
            this.recordingCallback.lastState = -1;
            activity.registerReceiver(this.recordingCallback, intentFilter, 4);
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        View view = getView();
        // Recording is stopped before the view goes away so the button does not keep running on a
        // detached view.
        RecordButtonProgressView recordButtonProgressView = (RecordButtonProgressView) view.findViewById(2131428247);
        recordButtonProgressView.stopRecording(true);
        VideoView view2 = (VideoView) view.findViewById(2131428246);
        if (view2 != null) {
            view2.stopPlayback();
            requireActivity().unregisterReceiver(this.recordingCallback);
        }
        super.onDestroyView();
    }
}
