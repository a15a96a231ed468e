/*
 * One object serves two callback interfaces. onViewTouched moves a side sheet to the state held in
 * type. invoke passes type as an int argument to a player-listener event chosen by kind.
 * onViewTouched needs target to be a SideSheetBehavior, and invoke needs a PlaybackSnapshot or a
 * TimelineSnapshot.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetDispatcher implements ListenerInvocation, ViewAction {
    public final int kind;
    public final Object target;
    public final int type;

    public SideSheetDispatcher(int type, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.type = type;
    }

    @Override
    public final boolean onViewTouched(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        // Throws NullPointerException at once if target is null.
        sideSheetBehavior.getClass();
        boolean postLater = true;
        int state = this.type;
        // States 1 and 2 are rejected, and the message names DRAGGING or SETTLING to match.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(StringUtils.appendAndBuild(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = SheetInternals.viewRef(sideSheetBehavior);
        // If there is no sheet view yet, or the weak reference has been cleared, the state is
        // stored directly and no settle task is made.
        if (reference == null || reference.get() == null) {
            SheetInternals.setStateInternal(sideSheetBehavior, state);
        } else {
            View sheetView = (View) reference.get();
            SheetSettleTask settleTask = new SheetSettleTask(state, 2, sideSheetBehavior);
            ViewParent parent = sheetView.getParent();
            // The task is posted only when the parent has a layout pending and the view is
            // attached, so it runs after that layout; otherwise it runs at once. For example, a
            // parent that requested layout with a detached view gives postLater false.
            if (parent == null || !parent.isLayoutRequested()) {
                postLater = false;
            } else {
                WeakHashMap weakHashMap = ViewUtils.viewCache;
                if (!sheetView.isAttachedToWindow()) {
                    postLater = false;
                }
            }
            if (postLater) {
                sheetView.post(settleTask);
            } else {
                settleTask.run();
            }
        }
        // Reports the touch as handled in every case, including when the state was applied without
        // a view.
        return true;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        int value = this.type;
        Object target = this.target;
        // Kind 0 reports a playback speed change. Every other kind reports a timeline change, with
        // target as the timeline snapshot.
        switch (kind) {
            case 0:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                PlayerEventListener eventListener = (PlayerEventListener) listener;
                PlaybackData data = snapshot.data;
                eventListener.onPlaybackSpeedChanged(value);
                return;
            default:
                ((PlayerEventListener) listener).onTimelineChanged((TimelineSnapshot) target, value);
                return;
        }
    }
}
