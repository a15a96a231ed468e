package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The answer to a tone purchase (POST /authenticated/purchase): on success the held profile is
 * expired, as the library changed, and the tone screen's purchase callback (DispatchingCallback
 * kind 17) confirms and closes the screen; any other status is shown with the text
 * ScreenFragment.getErrorTextRes maps it to, and a failed request as a failed purchase.
 */
public final class ResultHandler implements Response.Listener<Object>, Response.ErrorListener {
    public final ScreenFragment screen;
    public final String newDefaultId;
    public final boolean setAsDefault;
    public final boolean switchToToneList;

    public ResultHandler(ScreenFragment screen, String newDefaultId, boolean setAsDefault, boolean switchToToneList) {
        this.screen = screen;
        this.newDefaultId = newDefaultId;
        this.setAsDefault = setAsDefault;
        this.switchToToneList = switchToToneList;
    }

    @Override
    public void onResponse(Object response) {
        ResultEvent event = (ResultEvent) response;
        this.screen.showContent();
        if (event.status == ResultStatus.SUCCESS) {
            ApiClient.instance.expireProfile();
            new DispatchingCallback(this.screen).handleRequestResult(event);
        } else {
            BaseDialogFragment.showMessage(ScreenFragment.getErrorTextRes(event, 2131952406), 2131952667, this.screen.requireFragmentManager());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.screen.showContent();
        BaseDialogFragment.showMessage(2131952406, 2131952667, this.screen.requireFragmentManager());
    }
}
