package unnamed;

import android.media.MediaFormat;

/**
 * Forwards video frame and camera motion callbacks to the listeners set through messages
 * and to those of the attached surface view.
 */
public final class VideoRendererRouter implements VideoFrameListener, CameraMotionCallback, MessageTarget {

    /**
     * Set from the attached surface view through message 10000.
     */
    public VideoFrameListener videoFrameMetadataListener;
    /**
     * Set through message 7.
     */
    public VideoFrameListener outputVideoListener;

    /**
     * Set from the attached surface view through message 10000.
     */
    public CameraMotionCallback cameraMotionListener;
    /**
     * Set through message 8.
     */
    public CameraMotionCallback outputCameraMotionListener;

    @Override
    public void onVideoFrame(
            long presentationTimeUs, long releaseTimeNs, 
            TrackGroup2 format, MediaFormat mediaFormat) {
        // Each field is read into a local once, so a change made during dispatch cannot cause a
        // null call.
        VideoFrameListener frameMetadataListener = videoFrameMetadataListener;
        if (frameMetadataListener != null) {
            frameMetadataListener.onVideoFrame(
                    presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
        VideoFrameListener outputVideoListener = this.outputVideoListener;
        if (outputVideoListener != null) {
            outputVideoListener.onVideoFrame(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    @Override
    public void handleMessage(int what, Object message) {
        // Other message codes are ignored.
        if (what == 7)
            outputVideoListener = (VideoFrameListener) message;
        else if (what == 8)
            outputCameraMotionListener = (CameraMotionCallback) message;
        else if (what == 10000)
            handleSetSurfaceMessage(message);
    }

    /**
     * A null surface clears both surface listeners; the output listeners set by messages 7 and 8
     * are left alone.
     */
    private void handleSetSurfaceMessage(Object message) {
        MotionSurfaceView videoDecoderOutputBufferRenderer = (MotionSurfaceView) message;
        if (videoDecoderOutputBufferRenderer == null) {
            videoFrameMetadataListener = null;
            cameraMotionListener = null;
        } else {
            videoFrameMetadataListener =
                    videoDecoderOutputBufferRenderer.getVideoFrameMetadataListener();
            cameraMotionListener = videoDecoderOutputBufferRenderer.getCameraMotionListener();
        }
    }

    @Override
    public void onCameraMotion(long timeUs, float[] rotation) {
        // The surface listener is called first and the output listener second; the reset below
        // keeps the same order.
        CameraMotionCallback cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotion(timeUs, rotation);
        }
        CameraMotionCallback outputCameraMotionListener = this.outputCameraMotionListener;
        if (outputCameraMotionListener != null) {
            outputCameraMotionListener.onCameraMotion(timeUs, rotation);
        }
    }

    @Override
    public void onCameraMotionReset() {
        CameraMotionCallback cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
        CameraMotionCallback outputCameraMotionListener = this.outputCameraMotionListener;
        if (outputCameraMotionListener != null) {
            outputCameraMotionListener.onCameraMotionReset();
        }
    }

}
