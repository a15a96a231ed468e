package unnamed;

import android.util.Pair;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The answer to the tones of the onboarding promotion's item, shown by the BaseResultFragment that
 * asked (kind 25); kind 6 hears the failures of a list loader's requests (the voice recordings).
 */
public final class ResponseHandler implements Response.Listener, Response.ErrorListener {
    public final BaseResultFragment fragment;
    public final PromotionItem item;
    public final int kind;
    public final ListLoaderFragment list;

    public ResponseHandler(BaseResultFragment fragment, PromotionItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
        this.list = null;
    }

    public ResponseHandler(int kind, ListLoaderFragment list) {
        this.fragment = null;
        this.item = null;
        this.kind = kind;
        this.list = list;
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
        if (this.list != null) {
            if (this.list.isAdded()) {
                this.list.onLoadError(error);
            }
            return;
        }
        if (this.fragment.isAdded()) {
            this.fragment.onError(error);
        }
    }
}
