/*
 * Declares what a video renderer needs from the place its decoded frames go: a lifecycle (prepare,
 * start, flush, reset, release), the output surface and its size, track formats, stream times and
 * playback speed, and per-frame release decisions. It only declares methods; what each returns or
 * does comes from the implementing class. render may throw SinkException, which its callers have
 * to catch or pass on.
 */
package unnamed;

import android.view.Surface;

import java.util.List;

/**
 * Where a video renderer sends its decoded frames: the output surface, the stream's format and
 * times, and each frame to release or drop.
 */
public interface FrameSink {
    void release();

    boolean hasPendingFrames();

    void setFormat(MediaTrackFormat format);

    void clearOutputSurface();

    Surface getSurface();

    void setOutputSurface(Surface surface, FrameSize size);

    void flushRenderer();

    void queueInputFormat(MediaTrackFormat format);

    void flush(boolean resetPosition);

    boolean isInitialized();

    void reset();

    void setStreams(List streams);

    void render(long positionUs, long elapsedRealtimeUs) throws SinkException;

    void setPlaying(boolean playing);

    boolean isEnded(boolean allowRenderedOutputBufferUpdates);

    void start();

    void setOutputStreamListener(SinkListenerAdapter listener);

    void setFrameListener(FrameMetadataListener listener);

    /**
     * The frame's presentation time, the current position and the elapsed realtime come in
     * together with the FrameReleaseCallback that the frame is handed to.
     */
    boolean renderFrame(long presentationTimeUs, boolean isFirstFrameInsideMetadataGop, long positionUs, long elapsedRealtimeUs, FrameReleaseCallback frameRenderer);

    void setVideoAllowed(boolean allowed);

    void prepare();

    void setScalingMode(int scalingMode);

    void setPlaybackSpeed(float speed);

    void setStreamTimes(long offsetUs, long streamStartPositionUs, long bufferStartPositionUs, long streamStartEpochMs);
}
