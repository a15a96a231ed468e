package unnamed;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * The default load error handling policy of media sources.
 */
public class LoadErrorPolicy extends DefaultLoadErrorHandlingPolicy {
}
