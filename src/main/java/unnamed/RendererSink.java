/*
 * Holds the flags and settings the renderer's lifecycle calls set; each method only records state.
 */
package unnamed;

/**
 * The video renderer's own frame sink, that a VideoRenderHost forwards to: its play and end state,
 * scaling mode and speed.
 */
public final class RendererSink {
    public final FrameControl frameControl = new FrameControl();
    public boolean prepared;
    public boolean started;
    public boolean playing;
    public boolean ended;
    public int scalingMode;
    /**
     * 1 is normal speed.
     */
    public float playbackSpeed = 1f;

    public void prepare() {
        prepared = true;
    }

    public void start() {
        started = true;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * The argument is ignored; the answer is just the stored flag.
     */
    public boolean isEnded(boolean allowRenderedOutputBufferUpdates) {
        return ended;
    }

    /**
     * resetPosition is ignored; like flushRenderer, this only clears ended.
     */
    public void flush(boolean resetPosition) {
        ended = false;
    }

    public void flushRenderer() {
        ended = false;
    }

    /**
     * Clears the lifecycle flags but keeps scalingMode and playbackSpeed.
     */
    public void reset() {
        prepared = false;
        started = false;
        playing = false;
        ended = false;
    }

    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }
}
