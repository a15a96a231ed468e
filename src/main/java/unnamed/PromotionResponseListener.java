/*
 * Receives the promotion fetch's outcome for a PromotionPopupHelper, as both its Volley success
 * and error listener. The answer is scanned for an unrestricted item, which is turned into a
 * PromotionDialog shown through the helper's parent fragment manager. On either path the helper
 * removes itself last.
 */
package unnamed;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the first promotion of the answer that has no restriction in the promotion popup, then
 * removes the fetching fragment; a failed fetch shows nothing.
 */
public final class PromotionResponseListener implements Response.Listener, Response.ErrorListener {
    public final PromotionPopupHelper helper;

    public PromotionResponseListener(PromotionPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(Object response) {
        // Read once before the loop. requireArguments throws if the helper was given no arguments.
        String promotionId = helper.requireArguments().getString("promotionId");
        // The answer must be a PromotionList; any other type fails this cast.
        for (Object o : ((PromotionList) response).items) {
            PromotionItem item = (PromotionItem) o;
            // Only a restriction above zero excludes an item, so zero or a negative value counts
            // as unrestricted.
            if (item.restriction > 0) {
                continue;
            }
            Bundle args = new Bundle();
            args.putString("promotionId", promotionId);
            args.putString("title", item.getTitle());
            args.putString("artwork", item.getArtworkPath());
            args.putString("targetUrl", item.getLink());
            PromotionPopupHelper.PromotionDialog dialog = new PromotionPopupHelper.PromotionDialog();
            dialog.setArguments(args);
            // The tag carries the promotion id, so dialogs for different promotions get different
            // tags.
            dialog.show(helper.getParentFragmentManager(), "promotionDialogFragment." + promotionId);
            // Stops at the first match, so at most one dialog is shown.
            break;
        }
        // Runs even when the list is empty or every item is restricted.
        helper.removeSelf();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        helper.removeSelf();
    }
}
