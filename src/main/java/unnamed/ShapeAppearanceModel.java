/*
 * Immutable description of a shape's outline: a treatment and a size for each of four corners, and
 * a treatment for each of four edges. Instances come from a builder, whose fields are cast into
 * place, or from the no-argument constructor. The static helpers read a shape appearance style and
 * an optional overlay from theme attributes into a builder. They resolve each corner's family and
 * size, falling back to shared values. withCornerSize yields a copy with one absolute size on
 * every corner, and isRoundRect tells whether the outline is a plain rounded rectangle for given
 * bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RelativeCornerSize;

public final class ShapeAppearanceModel {
    /**
     * A relative size of 0.5 resolves to half the shorter side of the bounds, so bounds of 100 by
     * 60 give 30.
     */
    public static final RelativeCornerSize RELATIVE_HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);
    public final PhoneNumberFormatter bottomLeftCorner;
    public final CornerSize bottomLeftCornerSize;
    public final EdgeTreatment bottomEdge;
    public final PhoneNumberFormatter bottomRightCorner;
    public final CornerSize bottomRightCornerSize;
    public final EdgeTreatment rightEdge;
    public final PhoneNumberFormatter topLeftCorner;
    public final CornerSize topLeftCornerSize;
    public final PhoneNumberFormatter topRightCorner;
    public final CornerSize topRightCornerSize;
    public final EdgeTreatment topEdge;
    public final EdgeTreatment leftEdge;

    /**
     * Each builder field is cast to the expected type; a builder holding another type throws
     * ClassCastException here.
     */
    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        this.topLeftCorner = (PhoneNumberFormatter) builder.topLeftCorner;
        this.topRightCorner = (PhoneNumberFormatter) builder.topRightCorner;
        this.bottomRightCorner = (PhoneNumberFormatter) builder.bottomRightCorner;
        this.bottomLeftCorner = (PhoneNumberFormatter) builder.bottomLeftCorner;
        this.topLeftCornerSize = (CornerSize) builder.topLeftCornerSize;
        this.topRightCornerSize = (CornerSize) builder.topRightCornerSize;
        this.bottomRightCornerSize = (CornerSize) builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = (CornerSize) builder.bottomLeftCornerSize;
        this.topEdge = (EdgeTreatment) builder.topEdge;
        this.rightEdge = (EdgeTreatment) builder.rightEdge;
        this.bottomEdge = (EdgeTreatment) builder.bottomEdge;
        this.leftEdge = (EdgeTreatment) builder.leftEdge;
    }

    /**
     * Default shape: plain corner treatments with zero absolute size on every corner, and edges
     * from TreatmentFactory.
     */
    public ShapeAppearanceModel() {
        this.topLeftCorner = new CornerTreatment();
        this.topRightCorner = new CornerTreatment();
        this.bottomRightCorner = new CornerTreatment();
        this.bottomLeftCorner = new CornerTreatment();
        this.topLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightCornerSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = TreatmentFactory.createEdge();
        this.rightEdge = TreatmentFactory.createEdge();
        this.bottomEdge = TreatmentFactory.createEdge();
        this.leftEdge = TreatmentFactory.createEdge();
    }

    public static ShapeAppearanceBuilder createFromStyleResources(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, CornerSize defaultCornerSize) {
        // An overlay wraps the base style's context, so attributes set in the overlay take
        // precedence over the base style; an id of 0 means no overlay.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, shapeAppearanceResId);
        if (shapeAppearanceOverlayResId != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, shapeAppearanceOverlayResId);
        }
        TypedArray a = contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.shapeAppearance);
        try {
            int cornerFamily = a.getInt(0, 0);
            // Each corner's family falls back to the shared family at index 0, which is itself 0
            // when unset. For example, setting only index 0 to 1 gives family 1 on all four
            // corners.
            int cornerFamilyTopLeft = a.getInt(3, cornerFamily);
            int cornerFamilyTopRight = a.getInt(4, cornerFamily);
            int cornerFamilyBottomRight = a.getInt(2, cornerFamily);
            int cornerFamilyBottomLeft = a.getInt(1, cornerFamily);
            // Sizes chain the same way. The shared size at index 5 replaces the caller's default,
            // and each corner at 8, 9, 7 and 6 falls back to it.
            CornerSize defaultCornerSize2 = getCornerSize(a, 5, defaultCornerSize);
            CornerSize cornerSize = getCornerSize(a, 8, defaultCornerSize2);
            CornerSize cornerSize2 = getCornerSize(a, 9, defaultCornerSize2);
            CornerSize cornerSize3 = getCornerSize(a, 7, defaultCornerSize2);
            CornerSize cornerSize4 = getCornerSize(a, 6, defaultCornerSize2);
            ShapeAppearanceBuilder shapeAppearanceBuilder = new ShapeAppearanceBuilder(1);
            PhoneNumberFormatter topLeftCorner = TreatmentFactory.createCorner(cornerFamilyTopLeft);
            shapeAppearanceBuilder.topLeftCorner = topLeftCorner;
            ShapeAppearanceBuilder.cornerSizeOf(topLeftCorner);
            shapeAppearanceBuilder.topLeftCornerSize = cornerSize;
            PhoneNumberFormatter topRightCorner = TreatmentFactory.createCorner(cornerFamilyTopRight);
            shapeAppearanceBuilder.topRightCorner = topRightCorner;
            ShapeAppearanceBuilder.cornerSizeOf(topRightCorner);
            shapeAppearanceBuilder.topRightCornerSize = cornerSize2;
            PhoneNumberFormatter bottomRightCorner = TreatmentFactory.createCorner(cornerFamilyBottomRight);
            shapeAppearanceBuilder.bottomRightCorner = bottomRightCorner;
            ShapeAppearanceBuilder.cornerSizeOf(bottomRightCorner);
            shapeAppearanceBuilder.bottomRightCornerSize = cornerSize3;
            PhoneNumberFormatter bottomLeftCorner = TreatmentFactory.createCorner(cornerFamilyBottomLeft);
            shapeAppearanceBuilder.bottomLeftCorner = bottomLeftCorner;
            ShapeAppearanceBuilder.cornerSizeOf(bottomLeftCorner);
            shapeAppearanceBuilder.bottomLeftCornerSize = cornerSize4;
            return shapeAppearanceBuilder;
        } finally {
            // Recycled in finally, so the TypedArray is released even when an attribute read
            // throws.
            a.recycle();
        }
    }

    public static ShapeAppearanceBuilder createFromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
        // Only the two style resource ids are read here, and a missing one is 0. The array is
        // recycled before the styles are resolved, since both ids have already been copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.shapeAppearanceRef, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(0, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(1, 0);
        a.recycle();
        return createFromStyleResources(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /**
     * Resolves one attribute. An unset attribute keeps defaultValue. Type 5
     * (TypedValue.TYPE_DIMENSION), such as 8dp at density 2, becomes an absolute 16 px. Type 6
     * (TYPE_FRACTION), such as 50%, becomes a relative 0.5. Any other type, for example a plain
     * integer, also keeps defaultValue.
     */
    public static CornerSize getCornerSize(TypedArray a, int index, CornerSize defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == 5) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
        }
        if (value.type == 6) {
            // With a base of 1 and a parent base of 1, getFraction returns the fraction itself.
            return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    /**
     * True only when all four edges are exactly EdgeTreatment and not a subclass, all four corners
     * are CornerTreatment, and every corner size resolves to the same float for these bounds.
     */
    public final boolean isRoundRect(RectF bounds) {
        boolean corners = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(bounds);
        // Sizes are compared after they are resolved against the bounds, so a relative 0.5 and an
        // absolute 50 count as equal on a 100 by 100 rect.
        boolean cornerSizes = this.topRightCornerSize.getCornerSize(bounds) == cornerSize && this.bottomLeftCornerSize.getCornerSize(bounds) == cornerSize && this.bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        boolean cornerTreatments = this.topRightCorner instanceof CornerTreatment && this.topLeftCorner instanceof CornerTreatment && this.bottomRightCorner instanceof CornerTreatment && this.bottomLeftCorner instanceof CornerTreatment;
        return corners && cornerSizes && cornerTreatments;
    }

    public final ShapeAppearanceModel withCornerSize(float cornerSize) {
        // The builder starts as a copy of this model, so corner and edge treatments carry over and
        // only the four sizes change; this model itself is not modified.
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(this);
        builder.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        builder.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
        builder.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
        builder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
        return new ShapeAppearanceModel(builder);
    }
}
