package com.altarel.mobile.android.rbtplus.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.IgtCallback;

/**
 * A BetterNetworkImageView that scales the image to fill the view and positions it according to the image alignment.
 */
public class BetterNetworkImageScalableView extends BetterNetworkImageView {

    public IgtCallback imageAlignment;

    public BetterNetworkImageScalableView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        imageAlignment = IgtCallback.CENTER_CENTER;

        // Changing the scale type to matrix allows us to offset the image.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Updates the image matrix based on the size of the view and the state of the current drawable.
     */
    public final void updateImageMatrix(int viewWidth, int viewHeight) {
        // Scales the image to cover the view (the larger of the two scales), then shifts the
        // overflow by the alignment bias.
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }

        Matrix matrix = new Matrix();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // Drawables without an intrinsic size, such as plain colors, leave the matrix unchanged.
        if (drawableWidth > 0 && drawableHeight > 0) {
            float xScale = viewWidth / (float) drawableWidth;
            float yScale = viewHeight / (float) drawableHeight;

            float scale;
            float dx = 0;
            float dy = 0;

            // dx and dy are never positive. Example: a 200x100 view and a 100x100 image give scale
            // 2 and dy = 100 - 200 = -100, and a vertical bias of 0.5 shifts it by -50 so it is
            // centered.
            if (yScale > xScale) {
                scale = yScale;
                dx = viewWidth - drawableWidth * scale;
            } else {
                scale = xScale;
                dy = viewHeight - drawableHeight * scale;
            }

            matrix.postScale(scale, scale, 0, 0);
            matrix.postTranslate(Math.round(dx * imageAlignment.horizontalBias),
                    Math.round(dy * imageAlignment.verticalBias));

            setImageMatrix(matrix);
        }
    }

    /**
     * Set the alignment of the image in the view.
     * <p/>
     * The default is center, center.
     *
     * @param imageAlignment The alignment of the image in the view.
     */
    public final void setImageAlignment(IgtCallback imageAlignment) {
        // Setting the same alignment does not recompute the matrix.
        if (this.imageAlignment != imageAlignment) {
            this.imageAlignment = imageAlignment;
            updateImageMatrix(getWidth(), getHeight());
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable may have a different intrinsic size, so the matrix is rebuilt.
        updateImageMatrix(getWidth(), getHeight());
    }
}
