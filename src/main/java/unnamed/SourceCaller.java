package unnamed;

import androidx.media3.common.Timeline;

/**
 * A caller that prepared a MediaSourceBase and hears of its timeline.
 */
public interface SourceCaller {
    void onSourceInfoRefreshed(MediaSourceBase source, Timeline timeline);
}
