package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.reflect.Method;

/**
 * Settles a side sheet to a state once its layout is done (kind 2), through the behaviour's own
 * settling, which the library keeps to itself.
 */
public final class SheetSettleTask implements Runnable {
    public final int state;
    public final int kind;
    public final SideSheetBehavior behavior;

    public SheetSettleTask(int state, int kind, SideSheetBehavior behavior) {
        this.state = state;
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void run() {
        Reference reference = SheetInternals.viewRef(behavior);
        View sheet = reference == null ? null : (View) reference.get();
        if (sheet == null) {
            return;
        }
        try {
            Method startSettling = SideSheetBehavior.class.getDeclaredMethod("startSettling", View.class, int.class, boolean.class);
            startSettling.setAccessible(true);
            startSettling.invoke(behavior, sheet, state, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
