package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;

/**
 * One track of a media file, decoded by AudioDecoder and placed at the given start in seconds: a
 * later start puts silence before it, an earlier (negative) one cuts its beginning.
 */
public final class UriAudioSource extends AudioSegment {
    public final Context context;
    public final Uri uri;
    public final int trackIndex;
    public final double startSeconds;

    public UriAudioSource(Context context, Uri uri, int trackIndex, double startSeconds) {
        this.context = context;
        this.uri = uri;
        this.trackIndex = trackIndex;
        this.startSeconds = startSeconds;
    }

    @Override
    public short[] render() {
        short[] decoded = new short[0];
        try (AudioDecoder decoder = new AudioDecoder(context, uri, trackIndex)) {
            short[] chunk = new short[8192];
            int read;
            while ((read = decoder.read(chunk)) >= 0) {
                decoded = Arrays.copyOf(decoded, decoded.length + read);
                System.arraycopy(chunk, 0, decoded, decoded.length - read, read);
            }
        } catch (IOException e) {
            AnalyticsTracker.logError(e);
        }
        int shift = (int) Math.round(startSeconds * 44100);
        short[] placed = new short[Math.max(0, decoded.length + shift)];
        for (int i = Math.max(0, shift); i < placed.length; i++) {
            placed[i] = decoded[i - shift];
        }
        return placed;
    }
}
