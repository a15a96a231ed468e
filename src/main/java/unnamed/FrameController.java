package unnamed;

/**
 * Decides for each frame whether it is released now, later, dropped or waits: 1 release at its
 * time, 2 drop (too late), 4 try again later (too early).
 */
public final class FrameController {
    public float frameRate = -1f;

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public int computeFrameAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long startPositionUs, boolean isFirstFrame, FrameReleaseInfo info) {
        long earlyUs = presentationTimeUs - positionUs;
        info.earlyUs = earlyUs;
        info.releaseTimeNs = (elapsedRealtimeUs + earlyUs) * 1000;
        if (isFirstFrame || (earlyUs >= -30_000 && earlyUs <= 50_000)) {
            return 1;
        }
        return earlyUs < -30_000 ? 2 : 4;
    }
}
