package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A merged callback: the int selects the role. Kind 7: the outcome (a Boolean: applied or not) of
 * applying a SubscribeFragment's settings after the subscription: a refusal shows the apply
 * error, a discarded edit its notice, else the app goes home. Kind 18: a shop's tone list failed
 * to load, and the shop page (ShopToneGridFragment) shows the error.
 */
public final class DispatchingResultListener implements ResultListener, Response.ErrorListener {
    public final int kind;
    public final Object owner;

    public DispatchingResultListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 7: {
                SubscribeFragment fragment = (SubscribeFragment) this.owner;
                fragment.dismissProgress();
                if (!((Boolean) result)) {
                    fragment.showApplyError();
                } else if (fragment.discarded) {
                    fragment.showDiscardDialog();
                } else {
                    SubscribeFragment.navigateToHome(fragment);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.kind == 18) {
            ((AbstractLoadingFragment) this.owner).showError(error);
        }
    }
}
