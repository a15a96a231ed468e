/*
 * Headset-plug receiver that adapts the recording screen. It acts only when the reported state
 * differs from the last one. A plugged headset hides one view and switches the record button to
 * mix the recording with the background, and an unplugged one reverses both. The recording in
 * progress is stopped on each switch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;

public final class RecordingReceiver extends BroadcastReceiver
{
    public final RecordingFragment owner;
    /**
     * Starts at -1 so the first broadcast, either plugged or unplugged, always differs and is
     * applied.
     */
    public int lastState;

    public RecordingReceiver(RecordingFragment recordingFragment)
    {
        lastState = -1;
        owner = recordingFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction()))
        {
            // A missing "state" extra reads as 0 and is treated as unplugged.
            int i = intent.getIntExtra("state", 0);
            if (i != lastState)
            {
                // lastState is updated even when the fragment has no view, so that state change is
                // not applied later.
                lastState = i;
                boolean flag;
                if (i != 0)
                {
                    flag = true;
                } else
                {
                    flag = false;
                }
                View view = owner.getView();
                if (view != null)
                {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the view is hidden while a headset
                    // is plugged in.
                    view.findViewById(2131428244).setVisibility(flag ? 8 : 0);
                    RecordButtonProgressView recordbuttonprogressview = (RecordButtonProgressView)view.findViewById(2131428247);
                    // Recording is stopped before the mix mode changes, so one take never spans
                    // both modes.
                    recordbuttonprogressview.stopRecording(true);
                    recordbuttonprogressview.setMixRecordingWithBackground(flag);
                    return;
                }
            }
        }
    }
}
