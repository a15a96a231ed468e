package unnamed;

import com.android.volley.Response;

/**
 * A request's answer handed to its screen with the value it was sent for (kind 19: once CAPA is
 * off, the IGT settings list returns the chosen greeting tone).
 */
public final class BoundPairCallback implements Response.Listener {
    public final int kind;
    public final IgtSettingsWebFragment owner;
    public final Song song;

    public BoundPairCallback(int kind, IgtSettingsWebFragment owner, Song song) {
        this.kind = kind;
        this.owner = owner;
        this.song = song;
    }

    @Override
    public void onResponse(Object response) {
        this.owner.returnSong(this.song, null);
    }
}
