/*
 * Tints a ProgressBar's indeterminate and progress drawables with one color, taken from index 0 of
 * its styleable attributes or from a color resource when that attribute is absent.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import unnamed.Styleables;

public class TintedProgressBar extends ProgressBar {
	public TintedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.tintedProgressBar, 0, 0);
        int progressTint = typedArray.getColor(0, ContextCompat.getColor(getContext(), 2131100474));
        typedArray.recycle();

        Drawable indeterminateDrawable = getIndeterminateDrawable();

        // Either drawable may be missing, so each is tinted only if present; SRC_IN keeps the
        // drawable's shape and replaces its color.
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(progressTint, PorterDuff.Mode.SRC_IN);
        }

        Drawable progressDrawable = getProgressDrawable();

        if (progressDrawable != null) {
            progressDrawable.setColorFilter(progressTint, PorterDuff.Mode.SRC_IN);
        }
	}
}
