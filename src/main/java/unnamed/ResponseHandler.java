package unnamed;

import android.util.Pair;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The answer to the tones of the onboarding promotion's item, shown by the BaseResultFragment that
 * asked (kind 25).
 */
public final class ResponseHandler implements Response.Listener, Response.ErrorListener {
    public final BaseResultFragment fragment;
    public final PromotionItem item;
    public final int kind;

    public ResponseHandler(BaseResultFragment fragment, PromotionItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.hideProgress();
        this.fragment.bindData(Pair.create(this.item, response), this.fragment.adapter);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.fragment.isAdded()) {
            this.fragment.onError(error);
        }
    }
}
