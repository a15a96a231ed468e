/*
 * Fans out each video-frame and camera-motion callback to up to two listeners: one taken from a
 * SphericalGLSurfaceView and one set directly, both through handleMessage. The view's listener is
 * called first, then the direct one, and null slots are skipped. Codes 7 and 8 replace the direct
 * frame and motion listeners, 10000 swaps in the view's pair or clears both when the view is null,
 * and other codes are ignored.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

/**
 * Forwards video frame and camera motion callbacks to the listeners set through messages
 * and to those of the attached surface view.
 */
public final class VideoRendererRouter implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {

    /**
     * Taken from the surface view and set or cleared together with cameraMotionListener;
     * outputVideoListener is set on its own by code 7.
     */
    public VideoFrameMetadataListener videoFrameMetadataListener;
    public VideoFrameMetadataListener outputVideoListener;

    public CameraMotionListener cameraMotionListener;
    public CameraMotionListener outputCameraMotionListener;

    @Override
    public void onVideoFrameAboutToBeRendered(
            long presentationTimeUs, long releaseTimeNs, 
            Format format, MediaFormat mediaFormat) {
        // Each field is copied to a local once, so the null check and the call use the same
        // reference even if handleMessage replaces the field in between.
        VideoFrameMetadataListener frameMetadataListener = videoFrameMetadataListener;
        if (frameMetadataListener != null) {
            frameMetadataListener.onVideoFrameAboutToBeRendered(
                    presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
        VideoFrameMetadataListener outputVideoListener = this.outputVideoListener;
        if (outputVideoListener != null) {
            outputVideoListener.onVideoFrameAboutToBeRendered(presentationTimeUs, releaseTimeNs, format, mediaFormat);
        }
    }

    @Override
    public void handleMessage(int what, Object message) {
        // Casts are unchecked until run time: a message of the wrong type throws
        // ClassCastException, while a null message clears that slot.
        if (what == 7)
            outputVideoListener = (VideoFrameMetadataListener) message;
        else if (what == 8)
            outputCameraMotionListener = (CameraMotionListener) message;
        else if (what == 10000)
            handleSetSurfaceMessage(message);
    }

    private void handleSetSurfaceMessage(Object message) {
        SphericalGLSurfaceView videoDecoderOutputBufferRenderer = (SphericalGLSurfaceView) message;
        // A null view clears only the view-derived pair, leaving the directly set listeners in
        // place.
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
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotion(timeUs, rotation);
        }
        // Runs after the view's listener, in the same order as the frame callback.
        CameraMotionListener outputCameraMotionListener = this.outputCameraMotionListener;
        if (outputCameraMotionListener != null) {
            outputCameraMotionListener.onCameraMotion(timeUs, rotation);
        }
    }

    @Override
    public void onCameraMotionReset() {
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
        CameraMotionListener outputCameraMotionListener = this.outputCameraMotionListener;
        if (outputCameraMotionListener != null) {
            outputCameraMotionListener.onCameraMotionReset();
        }
    }

}
