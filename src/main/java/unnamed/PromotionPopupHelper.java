/*
 * Runs a promotion popup flow for one promotion id. showPromotion attaches a retained, view-less
 * instance of this fragment under a per-promotion tag, and its onStart sends a single
 * authenticated request for that promotion's data. The nested PromotionDialog reads its promotion
 * id, target URL and artwork from its arguments to show the artwork, open the target and report
 * analytics.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;

import java.util.Collections;
import java.util.Map;

/**
 * Works as a fragment: it takes arguments, is retained and is added through a FragmentManager.
 */
public class PromotionPopupHelper extends Dispatcher {
    /**
     * Set on the first onStart so that the promotion request goes out only once per instance.
     * Because the instance is retained, the flag survives configuration changes.
     */
    public boolean started = false;

    public static void showPromotion (androidx.fragment.app.FragmentActivity activity, String promotionId) {
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager ();
        String tag = StringHelper.concat ("promotionFragment.", promotionId);
        // Skips the work if a loader fragment or a dialog for the same promotion id is already
        // attached, so repeated calls for id "42" leave at most one "promotionFragment.42".
        if (fragmentManager.findFragmentByTag (tag) == null && fragmentManager.findFragmentByTag ("promotionDialogFragment." + promotionId) == null) {
            Bundle bundle = new Bundle ();
            bundle.putString ("promotionId", promotionId);
            PromotionPopupHelper promotionPopupHelper = new PromotionPopupHelper ();
            promotionPopupHelper.setArguments (bundle);
            // Retaining keeps the started flag and the pending request owner alive across activity
            // recreation.
            promotionPopupHelper.setRetainInstance (true);
            // Container id 0 adds the fragment without a view, so it only runs lifecycle
            // callbacks.
            fragmentManager.beginTransaction ().add (0, promotionPopupHelper, tag).commit ();
        }
    }

    @Override
    public final void onStart () {
        super.onStart ();
        // onStart runs again each time the host restarts, so this guard stops duplicate network
        // requests.
        if (this.started) {
            return;
        }
        this.started = true;
        // The same listener object is passed as both callbacks of the ServiceRequest, and that
        // request is in turn given to AuthRequest as both of its callbacks.
        PromotionResponseListener listener = new PromotionResponseListener (this);
        TimerState executor = this.executor;
        ServiceRequest serviceRequest = new ServiceRequest (executor, listener, listener, 4);
        // The URL is built from the "promotionId" argument set in showPromotion, so a fragment
        // created any other way would get a null id here.
        String url = ImageUrlHelper.promotionUrl (getArguments ().getString ("promotionId"));
        RequestConfig requestConfig = RequestConfig.PROMOTION;
        // The request is enqueued on the application-wide queue. Method 0 and PromotionParser
        // decide how the reply is fetched and turned into a result for the listener.
        RbtPlusApplication.instance.addRequest (new AuthRequest (0, url, new PromotionParser (), serviceRequest, serviceRequest));
    }

    /**
     * The dialog reads "promotionId", "targetUrl" and "artwork" from its arguments, so those must
     * be set before it is shown.
     */
    public static final class PromotionDialog extends TrackedDialogFragment {
        public static final int DEFAULT;

        static {
            DEFAULT = 0;
        }

        @Override
        public final void onCloseClicked () {
            Analytics.getInstance ();
            Analytics.getInstance ();
        }

        @Override
        public final void onActionClicked () {
            Analytics.getInstance ();
            Analytics.getInstance ();
            // requireActivity throws if the dialog is no longer attached, so the action only
            // proceeds while it has a host.
            androidx.fragment.app.FragmentActivity activity = requireActivity ();
            Intent intent = AnalyticsTracker.createIntent (activity, getArguments ().getString ("targetUrl"));
            // createIntent may return null for a target URL it cannot handle. In that case nothing
            // is launched.
            if (intent != null) {
                AnalyticsTracker.prepareIntent (intent, true, activity, EntrySource.PROMOTION_POPUP, getArguments ().getString ("promotionId"));
                AnalyticsTracker.startActivitySafely (activity, intent);
            }
        }

        @Override
        public final void onStart () {
            // The dialog window exists only after super.onStart, so the artwork view is looked up
            // in the decor view afterwards. The "artwork" argument is resolved to a full URL and
            // loaded through the app's API client.
            super.onStart ();
            ((BetterNetworkImageView) getDialog ().getWindow ().getDecorView ().findViewById (R.id.artworkImage)).setImageUrl (ImageUrlHelper.resolve (getArguments ().getString ("artwork")), RbtPlusApplication.instance.getApiClient ());
        }

        @Override
        public final Map getAnalyticsParams () {
            // Gives the analytics layer one entry that maps the promotion-id parameter name from
            // resources to this dialog's promotion id.
            return Collections.singletonMap (getString (R.string.param_promotion_id), getArguments ().getString ("promotionId"));
        }
    }
}
