/*
 * Frame layout that shows one child at a time: the first child added starts visible, every later
 * one starts hidden, and setDisplayedChild hides all but the chosen index.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ChildSwitcherLayout extends FrameLayout {
    public int displayedChild;

    public ChildSwitcherLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        if (getChildCount() == 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public final int getDisplayedChild() {
        return this.displayedChild;
    }

    public final void setDisplayedChild(int i) {
        if (this.displayedChild != i) {
            this.displayedChild = i;
            // Out-of-range indices wrap, so with three children 3 becomes 0 and -1 becomes 2.
            if (i >= getChildCount()) {
                this.displayedChild = 0;
            } else if (i < 0) {
                this.displayedChild = getChildCount() - 1;
            }
            // Focus is checked before the loop hides the focused child, so it can then be moved
            // forward into the newly shown child.
            boolean isFocused = getFocusedChild() != null;
            int i2 = this.displayedChild;
            int childCount = getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                getChildAt(i3).setVisibility(i3 == i2 ? 0 : 8);
            }
            if (isFocused) {
                requestFocus(2);
            }
        }
    }
}
