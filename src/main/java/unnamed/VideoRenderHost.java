package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The video pipeline that ProxyVideoSinks share: its output surface and size, the renderer's
 * sink, the frame timing and how far output got. State 0 created, 1 initialized, 2 released.
 */
public final class VideoRenderHost {
    public static final Executor DEFAULT_EXECUTOR = CallerThreadExecutor.INSTANCE;

    public final RendererSink defaultSink;
    public final FrameController frameController = new FrameController();
    public final OutputTracker outputTracker = new OutputTracker();
    public final List extraStreams = new ArrayList();
    public HandlerHolder handlerHolder;
    public Pair surfaceAndSize;
    public FrameMetadataListener frameListener;
    public MediaTrackFormat inputFormat;
    public int pendingFlushCount;
    public int state;

    public VideoRenderHost(RendererSink defaultSink) {
        this.defaultSink = defaultSink;
    }

    public void handleInputFormat(MediaTrackFormat format) {
        this.inputFormat = format;
    }

    /**
     * Renders up to positionUs: the output reaches it, unless a flush is still pending.
     */
    public static void renderAt(VideoRenderHost host, long positionUs, long elapsedRealtimeUs) {
        if (host.pendingFlushCount == 0 && host.state != 2) {
            host.outputTracker.lastTimeUs = positionUs;
        }
    }
}
