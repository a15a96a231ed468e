package unnamed;

import java.util.HashMap;

/**
 * Codec helpers of the media copies: the decoders found, by what was asked for.
 */
public final class CodecUtil {
    public static final HashMap<Object, Object> decoderCache = new HashMap<>();

    private CodecUtil() {
    }
}
