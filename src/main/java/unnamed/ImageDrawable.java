/*
 * Paints a contact's placeholder picture, built from the name given to the constructor. Each draw
 * fills the bounds grey, then draws that name's uppercased first character in white, centred, at
 * half the bounds' height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A contact's placeholder picture: the first letter of the name on a grey tile.
 */
public final class ImageDrawable extends Drawable {
    public final String letter;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImageDrawable(CharSequence name) {
        // A null or empty name gives an empty letter, so only the grey tile shows; "anna" gives
        // "A".
        this.letter = name == null || name.length() == 0 ? "" : String.valueOf(Character.toUpperCase(name.charAt(0)));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(Color.GRAY);
        canvas.drawRect(bounds, paint);
        paint.setColor(Color.WHITE);
        // The size is set on every draw, so it follows the current bounds; 96-pixel-high bounds
        // give 48-pixel text.
        paint.setTextSize(bounds.height() / 2f);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyph's middle, not its baseline, sits on the centre.
        canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
