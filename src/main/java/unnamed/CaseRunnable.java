package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * The settle step that a sheet's BehaviorTaskHolder posts to the sheet's view (kind 16 for a bottom
 * sheet, 27 for a side sheet): while the drag helper still moves the sheet it posts itself again,
 * else a settling sheet takes the holder's target state.
 */
public final class CaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        BehaviorTaskHolder holder = (BehaviorTaskHolder) this.target;
        holder.posted = false;
        ViewDragHelper helper = SheetInternals.dragHelper(holder.target);
        if (helper != null && helper.continueSettling(true)) {
            holder.updateOffset(holder.offset);
        } else if (SheetInternals.state(holder.target) == 2) {
            SheetInternals.setStateInternal(holder.target, holder.offset);
        }
    }
}
