/*
 * Fragment that holds Runnables back until it is resumed, using a TimerState for the queue and the
 * resumed and destroyed flags. runWhenResumed queues a task and drains at once if the fragment is
 * resumed. onResume sets resumed and drains; onPause clears it. onDestroy marks the state
 * destroyed, drops the queue and clears the handler's callbacks. After that, new tasks are
 * silently dropped, and onPause or onResume throw IllegalStateException.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public abstract class Dispatcher extends Fragment {
    public final TimerState executor = new TimerState();

    public final void runOnExecutor(Runnable runnable) {
        executor.execute(runnable);
    }

    public final void removeSelf() {
        FragmentManager manager = requireFragmentManager();
        manager.getClass();
        manager.beginTransaction().remove(this).commit();
    }



    @Override
    public void onDestroy() {
        // The state is cleared before super.onDestroy, and every pending handler callback and
        // message is removed, so no queued work runs afterwards.
        TimerState state = executor;
        state.resumed = false;
        state.destroyed = true;
        state.pendingTasks = null;
        Handler handler = state.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            state.handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        TimerState state = executor;
        if (state.destroyed) {
            throw new IllegalStateException("WhenNotPausedExecutor already destroyed");
        }
        state.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs before the drain, so queued tasks run in a fragment that is already
        // resumed.
        super.onResume();
        TimerState state = executor;
        if (state.destroyed) {
            throw new IllegalStateException("WhenNotPausedExecutor already destroyed");
        }
        state.resumed = true;
        state.drain();
    }

    public final void runWhenResumed(Runnable runnable) {
        TimerState state = executor;
        if (state.destroyed) {
            return;
        }
        // The queue is created lazily, and onDestroy sets it back to null.
        if (state.pendingTasks == null) {
            state.pendingTasks = new ArrayList<>();
        }
        state.pendingTasks.add(runnable);
        if (state.resumed) {
            state.drain();
        }
    }


}
