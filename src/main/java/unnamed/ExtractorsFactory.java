package unnamed;

import androidx.media3.common.FileTypes;

/**
 * The order in which the file types' extractors are tried on a stream.
 */
public final class ExtractorsFactory {
    public static final int[] EXTRACTOR_ORDER = {FileTypes.FLV, FileTypes.FLAC, FileTypes.WAV, FileTypes.MP4, FileTypes.AMR, FileTypes.PS, FileTypes.OGG, FileTypes.TS, FileTypes.MATROSKA, FileTypes.ADTS, FileTypes.AC3, FileTypes.AC4, FileTypes.MP3, FileTypes.AVI, FileTypes.JPEG};

    private ExtractorsFactory() {
    }
}
