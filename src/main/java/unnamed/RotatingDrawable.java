/*
 * Wraps one drawable in a single-layer LayerDrawable and draws it rotated by a settable angle, in
 * degrees, about the centre of its bounds. setRotation requests a redraw immediately.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class RotatingDrawable extends LayerDrawable {
  public float rotation;

  public RotatingDrawable(final Drawable drawable) {
    super(new Drawable[] { drawable });
  }

  @Override
  public final void draw(final Canvas canvas) {
    // save and restore keep the rotation from affecting whatever the canvas draws next.
    canvas.save();
    canvas.rotate(this.rotation, this.getBounds().centerX(), this.getBounds().centerY());
    super.draw(canvas);
    canvas.restore();
  }

  public float getRotation() {
    return this.rotation;
  }

  public void setRotation(final float n) {
    this.rotation = n;
    this.invalidateSelf();
  }
}
