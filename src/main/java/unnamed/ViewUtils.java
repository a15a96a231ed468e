package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: the views' cached animators, by view.
 */
public final class ViewUtils {
    public static final WeakHashMap<View, Object> viewCache = new WeakHashMap<>();

    private ViewUtils() {
    }
}
