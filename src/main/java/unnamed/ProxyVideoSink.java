/*
 * A frame sink that hands most lifecycle and playback calls to the renderer host's default sink
 * and keeps its own stream timing: stream start, buffer start, a start offset and a last-frame
 * cutoff. setFormat and flush decide whether the next stream update applies at once or waits.
 * renderFrame shifts each presentation time by bufferStartUs and asks the frame controller what to
 * do. It skips frames before the cutoff, renders, and holds back a pending stream update until the
 * output tracker reaches pendingOutputStartUs. Render failures are rethrown as SinkException
 * together with the current format.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProxyVideoSink implements FrameSink {
    /**
     * Shared host whose state, handler, surface pair and flush counter this sink reads and
     * changes.
     */
    public final VideoRenderHost renderer;
    /**
     * Subtracted from every presentation time in renderFrame before the frame controller sees it.
     */
    public long bufferStartUs;
    public MediaTrackFormat currentFormat;
    /**
     * Adjusted times below this cutoff are skipped unless the frame is the first inside a metadata
     * GOP; setStreamTimes sets it from its last argument.
     */
    public long lastFrameTimeUs;
    public Executor listenerExecutor;
    public SinkListener outputStreamListener;
    /**
     * Output time the tracker must reach before a deferred stream update is applied; holds the
     * unset sentinel when nothing is deferred.
     */
    public long pendingOutputStartUs;
    public long pendingStartTimeUs;
    public long startPositionUs;
    public long streamStartUs;
    /**
     * Holds the caller's streams followed by renderer.extraStreams.
     */
    public final ArrayList streams;
    public final FrameReleaseInfo frameTimingQueue;
    public boolean pendingFlush;
    /**
     * Cleared by flush, so the first setFormat after a flush applies streams at once rather than
     * deferring.
     */
    public boolean streamStarted;

    public ProxyVideoSink(VideoRenderHost renderer, Context context) {
        this.renderer = renderer;
        Guards.checkNotNull(context);
        streams = new ArrayList();
        frameTimingQueue = new FrameReleaseInfo();
        // Long.MIN_VALUE + 1 serves throughout as the unset marker for time fields.
        pendingStartTimeUs = -9223372036854775807L;
        outputStreamListener = SinkListener.NO_OP;
        listenerExecutor = VideoRenderHost.DEFAULT_EXECUTOR;
    }

    @Override
    public final void release() {
        // State 2 marks release, so a second call does nothing.
        if (renderer.state != 2) {
            HandlerHolder holder = renderer.handlerHolder;
            // Passing null to removeCallbacksAndMessages drops every pending callback and message
            // on that handler.
            if (holder != null) holder.handler.removeCallbacksAndMessages(null);
            renderer.surfaceAndSize = null;
            renderer.state = 2;
        }
    }

    @Override
    public final boolean hasPendingFrames() {
        return false;
    }

    @Override
    public final void setFormat(MediaTrackFormat format) {
        boolean hasStartTime = false;
        Checks.checkState(false);
        renderer.frameController.setFrameRate(format.frameRate);
        currentFormat = format;
        // First format after construction or flush: streams update immediately and nothing is
        // deferred.
        if (!streamStarted) {
            updateStreams();
            streamStarted = true;
            pendingFlush = false;
            pendingOutputStartUs = -9223372036854775807L;
            return;
        }
        if (pendingStartTimeUs != -9223372036854775807L) {
            hasStartTime = true;
        }
        // A later format change needs a known start time, which becomes the threshold that
        // renderFrame waits for.
        Checks.checkState(hasStartTime);
        pendingFlush = true;
        pendingOutputStartUs = pendingStartTimeUs;
    }

    @Override
    public final void clearOutputSurface() {
        VideoRenderHost renderer = this.renderer;
        int width = FrameSize.UNKNOWN.width;
        renderer.surfaceAndSize = null;
    }

    @Override
    public final Surface getSurface() {
        Checks.checkState(false);
        Checks.checkNotNull(null);
        throw null;
    }

    @Override
    public final void setOutputSurface(Surface surface, FrameSize mode) {
        VideoRenderHost renderer = this.renderer;
        Pair pair = renderer.surfaceAndSize;

        // The pair is replaced only when it is missing or the surface or size differs, so an
        // identical call leaves state alone.
        if (pair == null || !((Surface) pair.first).equals(surface) || !((FrameSize) renderer.surfaceAndSize.second).equals(mode)) {
            renderer.surfaceAndSize = Pair.create(surface, mode);
            int width = mode.width;
        }
    }

    @Override
    public final void flushRenderer() {
        renderer.defaultSink.flushRenderer();
    }

    @Override
    public final void queueInputFormat(MediaTrackFormat trackGroup2) {
        renderer.handleInputFormat(trackGroup2);
    }

    @Override
    public final void flush(boolean resetPosition) {
        // Forgetting the start time here means a following setFormat must not come before
        // streamStarted is set again.
        streamStarted = false;
        pendingStartTimeUs = -9223372036854775807L;
        boolean active = true;
        VideoRenderHost renderer = this.renderer;
        // Only state 1 forwards the flush; in any other state only the local fields reset.
        if (renderer.state != 1) {
            active = false;
        }
        if (active) {
            // While this counter is above zero, renderFrame treats a deferred stream update as not
            // ready.
            renderer.pendingFlushCount++;
            renderer.defaultSink.flush(resetPosition);
            HandlerHolder holder = renderer.handlerHolder;
            Checks.checkNotNull(holder);
            holder.post(new TaskRunnable(17, renderer));
        }
        pendingOutputStartUs = -9223372036854775807L;
    }

    @Override
    public final boolean isInitialized() {
        return false;
    }

    @Override
    public final void reset() {
        renderer.defaultSink.reset();
    }

    @Override
    public final void setStreams(List streams) {
        ArrayList arrayList = this.streams;
        // List equality is element by element; because the stored list also holds
        // renderer.extraStreams, the same input list is rebuilt on every call whenever
        // extraStreams is non-empty.
        if (!arrayList.equals(streams)) {
            arrayList.clear();
            arrayList.addAll(streams);
            arrayList.addAll(renderer.extraStreams);
            updateStreams();
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) throws SinkException {
        try {
            // the call may throw FrameRenderException without declaring it
            if (false) {
                throw (FrameRenderException) null;
            }
            VideoRenderHost.renderAt(renderer, positionUs, elapsedRealtimeUs);
            return;
        } catch (FrameRenderException e) {
            // With no format yet, an empty builder supplies one so the exception still carries a
            // format.
            MediaTrackFormat format = currentFormat;
            if (format == null) {
                FormatBuilder builder = new FormatBuilder();
                format = new MediaTrackFormat(builder);
            }
            throw new SinkException(e, format);
        }
    }

    @Override
    public final void setPlaying(boolean playing) {
        renderer.defaultSink.setPlaying(playing);
    }

    @Override
    public final boolean isEnded(boolean allowRenderedOutputBufferUpdates) {
        // The argument is ignored; the default sink always receives false.
        return renderer.defaultSink.isEnded(false);
    }

    @Override
    public final void start() {
        renderer.defaultSink.start();
    }

    @Override
    public final void setOutputStreamListener(SinkListenerAdapter listener) {
        // Whatever executor was set before is replaced, so listener callbacks run on the calling
        // thread.
        Executor executor = CallerThreadExecutor.INSTANCE;
        this.outputStreamListener = listener;
        this.listenerExecutor = executor;
    }

    @Override
    public final void setFrameListener(FrameMetadataListener listener) {
        renderer.frameListener = listener;
    }

    @Override
    public final boolean renderFrame(long presentationTimeUs, boolean isFirstFrameInsideMetadataGop, long positionUs, long elapsedRealtimeUs, FrameReleaseCallback frameRenderer) {
        try {
            VideoRenderHost renderer = this.renderer;
            Checks.checkState(false);
            // Example: presentation 1,200,000 with bufferStartUs 1,000,000 gives 200,000.
            long adjustedTimeUs = presentationTimeUs - bufferStartUs;
            int action;
            try {
                // the call may throw FrameRenderException without declaring it
                if (false) {
                    throw (FrameRenderException) null;
                }
                action = renderer.frameController.computeFrameAction(adjustedTimeUs, positionUs, elapsedRealtimeUs, startPositionUs, isFirstFrameInsideMetadataGop, frameTimingQueue);
            } catch (FrameRenderException e) {
                MediaTrackFormat format = currentFormat;
                Checks.checkNotNull(format);
                throw new SinkException(e, format);
            }
            // Action 4 returns false, leaving the buffer unconsumed for a later call.
            if (action == 4) {
                return false;
            }
            // Example: cutoff 500,000 and adjusted time 200,000 outside a GOP start: the buffer is
            // skipped and true reports it handled.
            if (adjustedTimeUs < lastFrameTimeUs && !isFirstFrameInsideMetadataGop) {
                frameRenderer.target.skipBuffer(frameRenderer.index, frameRenderer.timeUs);
                return true;
            }
            render(positionUs, elapsedRealtimeUs);
            if (pendingFlush) {
                long outputStartUs = pendingOutputStartUs;
                if (outputStartUs != -9223372036854775807L) {
                    int ready = 1;
                    // Ready needs no pending flushes and a set tracker time at or past the
                    // threshold; lastTimeUs 1,500,000 against outputStartUs 2,000,000 returns
                    // false.
                    if (renderer.pendingFlushCount == 0) {
                        long lastTimeUs = renderer.outputTracker.lastTimeUs;
                        if (!(lastTimeUs != -9223372036854775807L && lastTimeUs >= outputStartUs)) {
                            ready = 0;
                        }
                    } else {
                        ready = 0;
                    }
                    if (ready == 0) return false;
                }
                updateStreams();
                pendingFlush = false;
                pendingOutputStartUs = -9223372036854775807L;
            }
            Checks.checkNotNull(null);
            throw null;
        } catch (Throwable th) {
            // Every throwable, checked SinkException included, passes through unchanged instead of
            // being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void setVideoAllowed(boolean playing) {
        // Allowed maps to mode 1, disallowed to mode 0.
        renderer.defaultSink.frameControl.mode = playing ? 1 : 0;
    }

    @Override
    public final void prepare() {
        renderer.defaultSink.prepare();
    }

    @Override
    public final void setScalingMode(int scalingMode) {
        renderer.defaultSink.setScalingMode(scalingMode);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        renderer.defaultSink.setPlaybackSpeed(speed);
    }

    @Override
    public final void setStreamTimes(long offsetUs, long streamStartPositionUs, long bufferStartPositionUs, long streamStartEpochMs) {
        if (streamStartUs == streamStartPositionUs) {
            long previousBufferStartUs = bufferStartUs;
            int compare;
            if (previousBufferStartUs < bufferStartPositionUs) {
                compare = -1;
            } else if (previousBufferStartUs == bufferStartPositionUs) {
                compare = 0;
            } else {
                compare = 1;
            }
        }
        // The offset becomes the start position that computeFrameAction receives with each frame.
        startPositionUs = offsetUs;
        streamStartUs = streamStartPositionUs;
        bufferStartUs = bufferStartPositionUs;
        lastFrameTimeUs = streamStartEpochMs;
    }

    public final void updateStreams() {
        // Nothing happens until a format has been set.
        if (currentFormat != null) {
            ArrayList arrayList = new ArrayList(streams);
            Checks.checkNotNull(null);
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
