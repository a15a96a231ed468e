package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The renamer gave this name to several unrelated classes; kind 25 is the answer pair of the UGC
 * upload, which owner (the UploadUgcFragment) gets for the greeting name in extra.
 */
public final class SeekTableHolder implements Response.Listener, Response.ErrorListener {
    public final Object owner;
    public final Object extra;
    public final int kind;

    public SeekTableHolder(Object owner, Object extra, int kind) {
        this.owner = owner;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 25) {
            ((UploadUgcFragment) owner).onUploaded();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind == 25) {
            ((UploadUgcFragment) owner).onUploadFailed(error);
        }
    }
}
