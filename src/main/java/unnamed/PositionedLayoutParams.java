/*
 * AbsoluteLayout parameters that keep a fixed record of the position and size they were created
 * with, in left, top, initialWidth and initialHeight. The inherited x, y, width and height can
 * still change afterwards.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

public final class PositionedLayoutParams extends AbsoluteLayout.LayoutParams {
    public final int left;
    public final int top;
    public final int initialWidth;
    public final int initialHeight;

    public PositionedLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        // Position is copied only from AbsoluteLayout parameters; any other source leaves x and y
        // as the superclass constructor set them.
        if (params instanceof AbsoluteLayout.LayoutParams) {
            x = ((AbsoluteLayout.LayoutParams) params).x;
            y = ((AbsoluteLayout.LayoutParams) params).y;
        }
        this.left = this.x;
        this.top = this.y;
        this.initialWidth = this.width;
        this.initialHeight = this.height;
    }

    public PositionedLayoutParams(int left, int top) {
        // Width and height are 1 each, so the recorded initial size is 1 by 1.
        super(1, 1, left, top);
        this.left = left;
        this.top = top;
        this.initialWidth = 1;
        this.initialHeight = 1;
    }

    public PositionedLayoutParams(Context context, AttributeSet attributes) {
        super(context, attributes);
        this.left = this.x;
        this.top = this.y;
        this.initialWidth = this.width;
        this.initialHeight = this.height;
    }
}
