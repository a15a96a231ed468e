package unnamed;

import android.os.SystemClock;

import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;

/**
 * The record button's progress tick: while it is the button's current task it shows the time
 * recorded and ends the take at the maximum duration.
 */
public final class ProgressUpdater implements Runnable {
    public final int kind;
    public final RecordButtonProgressView view;

    public ProgressUpdater(int kind, RecordButtonProgressView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (view.progressTask != this) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - view.recordStartTime;
        if (elapsed >= view.maxDuration) {
            view.stopRecording(false);
            return;
        }
        RecordButtonProgressView.updateProgress(view, (int) elapsed);
        view.postDelayed(this, 16);
    }
}
