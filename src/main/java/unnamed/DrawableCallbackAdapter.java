/*
 * Adapts Drawable.Callback calls to a DrawableHost. The only constructor sets kind to 1, so each
 * callback reaches the host's invalidateSelf, scheduleSelf or unscheduleSelf. In kind 0,
 * scheduling calls go to a Drawable.Callback stored in target when it is non-null, and
 * invalidateDrawable does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {
	// kind 0 forwards to a wrapped callback, any other kind to the host drawable
	public final int kind;
	/**
	 * Holds a DrawableHost for kind 1, or a Drawable.Callback for kind 0; the cast in each method
	 * depends on kind.
	 */
	public Object target;

	public DrawableCallbackAdapter(DrawableHost host) {
		this.kind = 1;
		this.target = host;
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		switch(this.kind) {
			case 0: {
				return;
			}
			default: {
				((DrawableHost)this.target).invalidateSelf();
				return;
			}
		}
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
		switch(this.kind) {
			case 0: {
				Drawable.Callback callback = (Drawable.Callback)this.target;
				if(callback != null) {
					callback.scheduleDrawable(drawable, runnable, when);
				}
				return;
			}
			default: {
				((DrawableHost)this.target).scheduleSelf(runnable, when);
				return;
			}
		}
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		switch(this.kind) {
			case 0: {
				Drawable.Callback callback = (Drawable.Callback)this.target;
				if(callback != null) {
					callback.unscheduleDrawable(drawable, runnable);
				}
				return;
			}
			default: {
				((DrawableHost)this.target).unscheduleSelf(runnable);
			}
		}
	}
}
