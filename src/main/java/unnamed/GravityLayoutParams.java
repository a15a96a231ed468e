/*
 * Margin layout params that add a gravity value. The inflating constructor reads gravity from the
 * appcompat ActionBarLayout styleable. The copy constructor keeps the source's gravity, a plain
 * LayoutParams source gets 0, and the no-argument form uses wrap-content sizes with a preset
 * gravity.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams
{
    public int gravity;

    public GravityLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gravity = 0;
        // Gravity comes from index 0 of the styleable, defaulting to 0. The TypedArray is recycled
        // once that value is read.
        TypedArray typedarray = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.ActionBarLayout);
        gravity = typedarray.getInt(0, 0);
        typedarray.recycle();
    }

    public GravityLayoutParams()
    {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        gravity = 0x800013;
    }

    public GravityLayoutParams(GravityLayoutParams gravitylayoutparams)
    {
        super(gravitylayoutparams);
        gravity = 0;
        gravity = gravitylayoutparams.gravity;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutparams)
    {
        super(layoutparams);
        // A generic LayoutParams source carries no gravity, so it is reset to 0.
        gravity = 0;
    }


}
