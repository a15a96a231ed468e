/*
 * A floating action button that draws its own plus icon. Callers set the colour and stroke fields,
 * then call updateBackground, which pushes them to the base button and installs a freshly built
 * icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import com.getbase.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button with a plus sign: updateBackground() applies the colour fields and the
 * icon that getIconDrawable() gives.
 */
public class ActionButton extends FloatingActionButton {
    public int plusColor;
    public int colorNormal;
    public int colorPressed;
    public boolean strokeVisible;

    public ActionButton(Context context) {
        super(context);
    }

    public void updateBackground() {
        setColorNormal(colorNormal);
        setColorPressed(colorPressed);
        setStrokeVisible(strokeVisible);
        setIconDrawable(getIconDrawable());
    }

    public Drawable getIconDrawable() {
        Resources res = getResources();
        // All three sizes are halved. center places the plus in the middle of the icon box, arm is
        // half the plus's length and stroke half its thickness. With an icon of 24, a plus of 14
        // and a stroke of 2: center 12, arm 7, stroke 1.
        final float center = res.getDimension(com.getbase.floatingactionbutton.R.dimen.fab_icon_size) / 2f;
        final float arm = res.getDimension(com.getbase.floatingactionbutton.R.dimen.fab_plus_icon_size) / 2f;
        final float stroke = res.getDimension(com.getbase.floatingactionbutton.R.dimen.fab_plus_icon_stroke) / 2f;
        ShapeDrawable plus = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // The horizontal bar, 5..19 wide and 11..13 high in the example, plus a vertical
                // bar of the same size, overlap at the centre to form the cross.
                canvas.drawRect(center - arm, center - stroke, center + arm, center + stroke, paint);
                canvas.drawRect(center - stroke, center - arm, center + stroke, center + arm, paint);
            }
        });
        // plusColor is read only here, so a later change shows only after another
        // updateBackground.
        plus.getPaint().setColor(plusColor);
        plus.getPaint().setAntiAlias(true);
        return plus;
    }
}
