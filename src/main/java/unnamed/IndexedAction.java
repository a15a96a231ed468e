package unnamed;

import com.android.volley.Response;

/**
 * A screen's answer listener, by kind: 15 is the profile that ProfilePhotoFragment fetches when it
 * saves its photo and sets it, one of the answers the screen counts down before it closes.
 */
public final class IndexedAction implements Response.Listener<Object> {
    public final int kind;
    public final Object target;

    public IndexedAction(int kind) {
        this(kind, null);
    }

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        ((ProfilePhotoFragment) this.target).countDownAndFinish();
    }
}
