/*
 * Wraps a platform Drawable.ConstantState so that each drawable it creates is a kx2 holding, in
 * its c field, a fresh VectorDrawable from the wrapped state. Theme and configuration queries go
 * straight to the wrapped state. Each newDrawable overload passes its resources and theme on
 * unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class jx2 extends Drawable.ConstantState {
    public final Drawable.ConstantState a;

    public jx2(Drawable.ConstantState a) {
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
        bx2 drawable;
        drawable = new kx2();
        // The cast throws ClassCastException if the wrapped state builds anything other than a
        // VectorDrawable; the two overloads below cast the same way.
        drawable.c = (VectorDrawable) this.a.newDrawable();
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        bx2 drawable;
        drawable = new kx2();
        drawable.c = (VectorDrawable) this.a.newDrawable(resources);
        return drawable;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        bx2 drawable;
        drawable = new kx2();
        drawable.c = (VectorDrawable) this.a.newDrawable(resources, theme);
        return drawable;
    }
}
