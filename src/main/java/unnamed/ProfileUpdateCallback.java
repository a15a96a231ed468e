/*
 * Lets a screen act once two separate responses have both arrived: an item response and a profile
 * response, in either order. Mode 0 takes the item and mode 1 takes the profile (any other mode is
 * handled as 1). Each stores its half on the shared target and calls updateItems with both values
 * once neither is null.
 */
package unnamed;

import android.view.View;
import com.android.volley.Response;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;

/**
 * The mode picks how onResponse casts and stores the response, so it must match the request it was
 * given to.
 */
public final class ProfileUpdateCallback implements Response.Listener {
    public int mode;
    public final AbstractVoiceRecorderFragment target;

    public ProfileUpdateCallback(AbstractVoiceRecorderFragment target) {
        this(target, 0);
    }

    public ProfileUpdateCallback(AbstractVoiceRecorderFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The tag is ignored; this form always builds a mode-1 (profile) callback.
     */
    public ProfileUpdateCallback(AbstractVoiceRecorderFragment target, Object tag) {
        this(target, 1);
    }

    @Override
    public final void onResponse(Object object) {
        int mode = this.mode;
        AbstractVoiceRecorderFragment target = this.target;
        switch(mode) {
            case 0:
                // If the profile half already set lastItem, this second half completes the pair
                // and updateItems runs now.
                ItemInfo secondItem = (ItemInfo) object;
                target.pendingItem = secondItem;
                if (target.lastItem != null && secondItem != null) {
                    target.updateItems(Arrays.asList(target.lastItem, target.pendingItem));
                    return;
                }
                break;
            case 1:
            default:
                ContactData profile = (ContactData) object;
                // When handleResult returns true, no item is stored and the button stays as it is.
                if (!target.handleResult(profile)) {
                    target.lastItem = profile.secondary;
                    FloatingActionButton floatingActionButton = target.floatingActionButton;
                    if (floatingActionButton != null) {
                        floatingActionButton.setVisibility(View.VISIBLE);
                    }
                    if (target.lastItem != null && target.pendingItem != null) {
                        target.updateItems(Arrays.asList(target.lastItem, target.pendingItem));
                        return;
                    }
                }
        }
    }
}
