package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.ImageLoader;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageScalableView;

import java.util.List;
import java.util.Map;

/**
 * Context helpers for screens.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * The activity a view's context stands for, through any wrappers; null if there is none.
     */
    public static FragmentActivity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the image server's image at path, aligned as given, as the page background of a screen
     * whose layout holds page_background; an empty path leaves the page plain.
     */
    public static void setPageBackground(Activity activity, String path, IgtCallback alignment) {
        BetterNetworkImageScalableView background = activity.findViewById(R.id.page_background);
        if (background == null || TextUtils.isEmpty(path)) {
            return;
        }
        background.setImageAlignment(alignment);
        RbtPlusApplication.instance.getApiClient().get(ImageUrlHelper.resolve(path), ImageLoader.getImageListener(background, 0, 0));
    }

    /**
     * Adds to views, in layout order, every view under parent (parent included) of the given class
     * whose tag equals tag.
     */
    public static <T extends View> void collectViewsWithTag(View parent, List<T> views, Class<T> type, Object tag) {
        if (type.isInstance(parent) && tag.equals(parent.getTag())) {
            views.add(type.cast(parent));
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViewsWithTag(group.getChildAt(i), views, type, tag);
            }
        }
    }

    /**
     * Throws a NullPointerException naming the index of the first null among the first length
     * elements.
     */
    public static void checkElementsNotNull(int length, Object[] elements) {
        for (int i = 0; i < length; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * The object's hash code with its high bits mixed into the low ones, so that a table indexed
     * by the low bits spreads hash codes that differ only above them.
     */
    public static int smearedHash(Object object) {
        int hash = object.hashCode();
        return hash ^ (hash >>> 16) ^ (hash >>> 8);
    }

    /**
     * Map equality: object is a Map with the same entries.
     */
    public static boolean mapEquals(Map map, Object object) {
        return map == object || (object instanceof Map && map.entrySet().equals(((Map) object).entrySet()));
    }
}
