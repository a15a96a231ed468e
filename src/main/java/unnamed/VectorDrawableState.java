/*
 * Each newDrawable overload creates a new WrappedVectorDrawable and stores the wrapped state's
 * fresh drawable in its c field. The resources and theme are forwarded when given. Theme and
 * configuration queries go straight to the wrapped state, so the wrapper reports exactly what the
 * inner state reports.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * Wraps a platform VectorDrawable constant state so that every new drawable comes back wrapped in
 * WrappedVectorDrawable.
 */
public final class VectorDrawableState extends Drawable.ConstantState {
    /**
     * This state must produce VectorDrawable instances; any other drawable type makes the casts in
     * newDrawable throw ClassCastException.
     */
    public final Drawable.ConstantState a;

    public VectorDrawableState(Drawable.ConstantState a) {
        this.a = a;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.a.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.a.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        VectorDrawableBase drawable;
        drawable = new WrappedVectorDrawable();
        drawable.c = (VectorDrawable) this.a.newDrawable();
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        VectorDrawableBase drawable;
        drawable = new WrappedVectorDrawable();
        drawable.c = (VectorDrawable) this.a.newDrawable(resources);
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorDrawableBase drawable;
        drawable = new WrappedVectorDrawable();
        drawable.c = (VectorDrawable) this.a.newDrawable(resources, theme);
        return drawable;
    }
}
