package unnamed;

import androidx.media3.common.MimeTypes;

/**
 * MIME type helpers of the media copies.
 */
public final class MimeUtils {
    private MimeUtils() {
    }

    /**
     * The track type of a MIME type: 1 audio, 2 video, 3 text..., -1 unknown.
     */
    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }

    /** The video MIME type that a codecs string names, or null. */
    public static String getVideoCodec(String codecs) {
        return MimeTypes.getVideoMediaMimeType(codecs);
    }

    /** The audio MIME type that a codecs string names, or null. */
    public static String getAudioCodec(String codecs) {
        return MimeTypes.getAudioMediaMimeType(codecs);
    }
}
