package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Loads a setting screen (BaseContentFragment) from the profile: the profile, the screen's setting
 * in it, the setting's tones, its greeting and the tone it plays now; an error shows the screen's
 * error view. A profile the subscription check takes over is not shown.
 */
public final class ContentSettingsBinder implements Response.Listener, Response.ErrorListener {
    public final BaseContentFragment fragment;

    public ContentSettingsBinder(BaseContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        ContactData profile = (ContactData) response;
        BaseContentFragment screen = this.fragment;
        if (!screen.isAdded() || screen.handleResult(profile)) {
            return;
        }
        screen.rbtTone = profile;
        screen.rbtModel = screen.createModel(profile);
        if (screen.rbtModel != null) {
            screen.selectedTone = screen.rbtModel.toneInfo;
            screen.selectedIgt = RbtHelper.findSongByName(profile, screen.rbtModel);
            screen.pendingIgt = RbtHelper.pickNextSong(profile, screen.rbtModel);
        }
        screen.showContent();
        screen.onSettingsLoaded();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.fragment.isAdded()) {
            this.fragment.onLoadError(error);
        }
    }
}
