package unnamed;

import android.animation.AnimatorSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * A floating actions menu, under the names AnimatedLayoutParams uses: z is the direction it opens
 * in (0 up, 1 down, 2 left, 3 right), I its expand animation and J its collapse animation; S, U
 * and T are the interpolators of the children's moves in, fades in, and moves and fades out.
 */
public class ActionsMenuAnimations {
    public static final OvershootInterpolator S = new OvershootInterpolator();
    public static final DecelerateInterpolator T = new DecelerateInterpolator(3.0f);
    public static final DecelerateInterpolator U = new DecelerateInterpolator();

    public final int z;
    public final AnimatorSet I = new AnimatorSet().setDuration(300);
    public final AnimatorSet J = new AnimatorSet().setDuration(300);

    public ActionsMenuAnimations(int z) {
        this.z = z;
    }
}
