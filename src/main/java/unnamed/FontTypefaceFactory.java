/*
 * Builds platform Typeface objects with the Font and FontFamily builders. Fonts behind content
 * URIs are opened through the ContentResolver and joined into one family. The family's style is
 * then taken from the font that styleDistance() scores closest to the requested Typeface style
 * flags. A resource font becomes a one-font family that keeps its own style. A URI file that can't
 * be opened is skipped, and other exceptions make either method return null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FontTypefaceFactory extends BaseTypefaceFactory {

	public FontTypefaceFactory() {
		super(9);
	}

	public final Typeface createFromContentUris(Context context, FontSpec[] specs, int requestedStyleFlags) {
		ContentResolver resolver = context.getContentResolver();
		try {
			FontFamily.Builder familyBuilder = null;
			// Add every font file that can be opened to one family.
			for (FontSpec spec : specs) {
				// try-with-resources closes the descriptor once this spec is handled. A null
				// descriptor skips the spec, and so does an IOException.
				try (ParcelFileDescriptor fd = resolver.openFileDescriptor(spec.uri, "r", null)) {
					if (fd != null) {
						Font font = new Font.Builder(fd)
								.setWeight(spec.weight)
								.setSlant(spec.isItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
								.setTtcIndex(spec.ttcIndex)
								.build();
						// FontFamily.Builder needs a first font in its constructor, so the first
						// opened font creates the builder and later fonts are added to it.
						if (familyBuilder == null) {
							familyBuilder = new FontFamily.Builder(font);
						}
						else {
							familyBuilder.addFont(font);
						}
					}
				}
				catch (IOException e) {
					// ignore
				}
			}
			// The builder is still null when no spec could be opened, for example with an empty
			// specs array, and the method then returns null.
			if (familyBuilder != null) {
				FontFamily family = familyBuilder.build();
				FontStyle bestStyle = findBestFont(family, requestedStyleFlags).getStyle();
				return new Typeface.CustomFallbackBuilder(family)
						.setStyle(bestStyle)
						.build();
			}
		}
		catch (Exception ignore) {
		}
		return null;
	}

	public final Typeface createFromResource(Resources resources, int resId) {
		try {
			Font font = new Font.Builder(resources, resId).build();
			FontFamily family = new FontFamily.Builder(font).build();
			return new Typeface.CustomFallbackBuilder(family)
					.setStyle(font.getStyle())
					.build();
		}
		catch (Exception ignore) {
			return null;
		}
	}

	// Find best font from family for specified style.
	public static Font findBestFont(FontFamily family, int requestedStyleFlags) {
		// BOLD requests weight 700 and ITALIC requests slant 1; otherwise the values are 400 and
		// upright 0. For example, BOLD|ITALIC requests (700, 1).
		int requestedWeight = (requestedStyleFlags & Typeface.BOLD) != 0 ? 700 : 400;
		int requestedSlant = (requestedStyleFlags & Typeface.ITALIC) != 0 ? 1 : 0;
		FontStyle requestedStyle = new FontStyle(requestedWeight, requestedSlant);

		// Starts from font 0, so the family must hold at least one font. The strict less-than
		// keeps the earliest font when two scores tie.
		Font best = family.getFont(0);
		int bestScore = styleDistance(requestedStyle, best.getStyle());
		for (int i = 1; i < family.getSize(); i++) {
			Font font = family.getFont(i);
			int score = styleDistance(requestedStyle, font.getStyle());
			if (score < bestScore) {
				best = font;
				bestScore = score;
			}
		}
		return best;
	}

	// Lower score means more similar
	public static int styleDistance(FontStyle requestedStyle, FontStyle style) {
		// Each full 100 of weight difference costs 1, since integer division drops the remainder,
		// and a slant mismatch costs 2. Requesting (700, italic) scores 3 + 2 = 5 against (400,
		// upright) and 2 against (700, upright).
		return Math.abs(requestedStyle.getWeight() - style.getWeight()) / 100
				+ ((requestedStyle.getSlant() == style.getSlant()) ? 0 : 2);
	}
}
