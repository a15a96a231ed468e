package unnamed;

import android.view.View;

/**
 * A screen whose text holds links (AnalyticsTracker.setupLinks): it hears a tapped link by its
 * key, and names itself for the pages it opens.
 */
public interface ContentFragmentCallbacks {
    void onLinkClick(View view, String urlKey);

    String getTitle();
}
