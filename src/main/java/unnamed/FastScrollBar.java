package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * A recycler view's fast-scroll bar, under the names AnimationEndListener uses: z is its show and
 * hide animator (0 hidden to 1 shown), A its animation state (0 none, 1 showing, 2 shown,
 * 3 hiding), s the view it is drawn over, and f sets the bar's state (0 hidden) and redraws.
 */
public class FastScrollBar {
    public final ValueAnimator z = ValueAnimator.ofFloat(0.0f, 1.0f);
    public int A;
    public final View s;
    public int state;

    public FastScrollBar(View s) {
        this.s = s;
        z.addListener(new AnimationEndListener(this));
    }

    public final void f(int state) {
        this.state = state;
        s.invalidate();
    }
}
