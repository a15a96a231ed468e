package com.altarel.mobile.android.rbtplus.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class SafeDrawerLayout extends DrawerLayout {
    public SafeDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Some layouts reach this with a non-EXACTLY spec, which the base measure rejects. This
        // retries with EXACTLY specs and only catches that specific error.
        try
        {
            // Try the normal measure operation first
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        catch (IllegalArgumentException e)
        {
            // If we got the MeasureSpec.EXACTLY error, handle it gracefully
            if (e.getMessage() != null && e.getMessage().contains("MeasureSpec.EXACTLY"))
            {
                // Get the dimensions from MeasureSpec but ensure they are valid
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);

                // If dimensions are not positive, provide fallback values
                if (width <= 0) width = getContext().getResources().getDisplayMetrics().widthPixels;
                if (height <= 0) height = getContext().getResources().getDisplayMetrics().heightPixels;

                // Create new MeasureSpec with valid dimensions
                int safeWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int safeHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

                // Try again with the fixed MeasureSpec
                try
                {
                    super.onMeasure(safeWidthSpec, safeHeightSpec);
                }
                catch (IllegalArgumentException ex)
                {
                    // If it still fails, set absolute dimensions as last resort
                    setMeasuredDimension(width, height);
            }
            }
            else
            {
                // Re-throw if it's a different exception
                throw e;
            }
        }
    }
}
