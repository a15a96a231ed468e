package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * A screen that reports itself to analytics: its page title and extra parameters.
 */
public interface ShopNameProvider {
    String getPageTitle();

    Map getExtras();

    Activity getActivity();
}
