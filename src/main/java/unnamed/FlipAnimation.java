package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ViewFlipper;

/**
 * Half of a tile's turn about its vertical axis: the side that leaves turns from 0 to 90 degrees,
 * the side that comes turns from -90 to 0 after it.
 */
public final class FlipAnimation extends Animation {
    private final boolean incoming;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public FlipAnimation() {
        this(false);
    }

    public FlipAnimation(boolean incoming) {
        this.incoming = incoming;
    }

    /**
     * Turns the flipper to the given child in duration ms (half for each side), telling the
     * listener about the incoming side's animation.
     */
    public static void flip(ViewFlipper flipper, int child, int duration, AnimationListener listener) {
        FlipAnimation out = new FlipAnimation(false);
        FlipAnimation in = new FlipAnimation(true);
        out.setDuration(duration / 2);
        in.setDuration(duration / 2);
        in.setStartOffset(duration / 2);
        in.setAnimationListener(listener);
        flipper.setOutAnimation(out);
        flipper.setInAnimation(in);
        flipper.setDisplayedChild(child);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width / 2f;
        this.centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = this.incoming ? -90f * (1f - interpolatedTime) : 90f * interpolatedTime;
        Matrix matrix = t.getMatrix();
        this.camera.save();
        this.camera.rotateY(degrees);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        matrix.preTranslate(-this.centerX, -this.centerY);
        matrix.postTranslate(this.centerX, this.centerY);
    }
}
