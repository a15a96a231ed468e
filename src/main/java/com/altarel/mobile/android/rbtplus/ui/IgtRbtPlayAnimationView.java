/*
 * Draws a horizontal bar with a fading colour band above it, moved down the view by the progress
 * fraction.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class IgtRbtPlayAnimationView extends View {

	public double progress = 0;

	public final float gradientHeight;
	public final float barHeight;

	public final Paint gradientPaint;
	public final Paint barPaint;

	public IgtRbtPlayAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final Resources resources = getResources();
		gradientHeight = resources.getDimension(2131166194);
		barHeight = resources.getDimension(2131166193);

		final int color = ContextCompat.getColor(getContext(), 2131100471);

		barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		barPaint.setColor(color);

		gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// Both gradient colours reuse the bar colour's RGB; the band runs from alpha 0 at its top
		// to alpha 40 where it meets the bar.
		final int startColor = Color.argb(40, Color.red(color), Color.green(color), Color.blue(color));
		final int endColor = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));

		gradientPaint.setShader(new LinearGradient(0f, -gradientHeight, 0f, 0f, endColor, startColor, Shader.TileMode.CLAMP));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// Moves the origin down by progress times height, truncated to whole pixels, e.g. 0.25 on
		// a 200 px view gives 50; the shader's range from -gradientHeight to 0 follows the
		// translated origin.
		canvas.translate(0, (int) (progress * getHeight()));

		float top = -gradientHeight;
		// The band sits just above the origin and the bar just below it.
		canvas.drawRect(0, top, getWidth(), 0, gradientPaint);
		canvas.drawRect(0, 0, getWidth(), barHeight, barPaint);
	}

}
