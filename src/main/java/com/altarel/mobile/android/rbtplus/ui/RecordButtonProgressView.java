/*
 * Drives a record button that captures audio through the shared AudioRecorder and draws a
 * pie-shaped progress wedge under a bitmap while a take runs. A touch-down hands a
 * DispatchingCallback wrapping this view to RbtHelper.applyRingtoneSettings. The static
 * startRecording checks the item limit and the RECORD_AUDIO permission, starts the recorder,
 * optionally restarts the karaoke VideoView, and posts a ProgressUpdater whose values arrive
 * through updateProgress. Touch-up, cancel, focus loss, and video completion or error all end in
 * stopRecording. For a kept take of sufficient length, stopRecording prepares karaoke audio and
 * starts UploadUgcActivity or CreateUgcActivity with request code 151.
 */
package com.altarel.mobile.android.rbtplus.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.activity.CreateUgcActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.UploadUgcActivity;

import java.util.Arrays;

import unnamed.Analytics;
import unnamed.AnalyticsTracker;
import unnamed.AudioRecorder;
import unnamed.AudioSegment;
import unnamed.AudioSequence;
import unnamed.BaseDialogFragment;
import unnamed.ConfigKeys;
import unnamed.ContactData;
import unnamed.ContextUtils;
import unnamed.DialogButtonType;
import unnamed.DispatchingCallback;
import unnamed.ProgressUpdater;
import unnamed.RbtHelper;
import unnamed.RecordingMode;
import unnamed.SilenceSegment;
import unnamed.Styleables;
import unnamed.TaskRunnable;
import unnamed.UriAudioSource;

public class RecordButtonProgressView extends View implements View.OnTouchListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * Drawn while curProgress is -1; its size alone sets the measured size and the centering
     * offsets in onMeasure.
     */
    public final Bitmap defaultBitmap;
    /**
     * Drawn instead of defaultBitmap while a progress value is shown, at the same offsets.
     */
    public final Bitmap inactiveBitmap;
    /**
     * Sized in onMeasure to the full measured view, so the wedge reaches past the bitmap into the
     * padding.
     */
    public final RectF arcBounds;
    public final Paint arcPaint;
    /**
     * SHOUTOUT sends a finished take to UploadUgcActivity and other modes go to CreateUgcActivity;
     * it must be KARAOKE before setKaraokeVideoView is called.
     */
    public RecordingMode voiceRecordingType = RecordingMode.NORMAL;
    /**
     * -1 hides the wedge and shows defaultBitmap; any other value is divided by maxDuration in
     * onDraw to get the sweep.
     */
    public int curProgress = -1;
    public boolean recording = false;
    /**
     * Uptime in milliseconds, stamped right after the recorder starts; subtracted from
     * lastInfoTime to measure how late the video began.
     */
    public long recordStartTime = 0;
    /**
     * Divisor for the sweep angle: the karaoke video's duration, or the configured maximum when
     * there is no video.
     */
    public long maxDuration;
    public VideoView karaokeVideoView;
    public boolean mixRecordingWithBackground;
    /**
     * Half the padding added in onMeasure, so the bitmap sits centered in the enlarged view.
     */
    public float bitmapOffsetX;
    public float bitmapOffsetY;
    /**
     * Event time of the last accepted ACTION_DOWN; ACTION_UP compares against it to tell a tap
     * (200 ms or less) from a hold.
     */
    public long touchDownTime;
    /**
     * Set by a short tap. While it is set, ACTION_DOWN is ignored and the next ACTION_UP finishes
     * the take; only stopRecording clears it.
     */
    public boolean tapPending;
    /**
     * Uptime at which the karaoke video reported its first rendered frame during this take; reset
     * to 0 when a take starts.
     */
    public long lastInfoTime;
    public ProgressUpdater progressTask;

    public RecordButtonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setOnTouchListener(this);

        // Fallback images used when attrs is null or does not set the styleable attributes.
        int defaultResId = 2131231126;
        int inactiveResId = 2131231127;

        // if there is an XML-supplied set, get the custom graphics it has
        if (attrs != null) {
            // get custom attributes from attrs
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.recordButtonProgressView, 0, 0);
            // Index 1 of the styleable supplies the default image and index 0 the inactive one.
            defaultResId = typedArray.getResourceId(1, defaultResId);
            inactiveResId = typedArray.getResourceId(0, inactiveResId);
            typedArray.recycle();
        }

        Resources res = getResources();

        // load the drawables for this view
        defaultBitmap = BitmapFactory.decodeResource(res, defaultResId);
        inactiveBitmap = BitmapFactory.decodeResource(res, inactiveResId);

        // check if images match in dimension
        if (defaultBitmap.getWidth() != inactiveBitmap.getWidth()) {
            // Both bitmaps share offsets computed from defaultBitmap alone, so any size mismatch
            // fails construction rather than drawing misaligned.
            throw new RuntimeException("default image width " + defaultBitmap.getWidth() + " does not match inactive image width " + inactiveBitmap.getWidth());
        }

        if (defaultBitmap.getHeight() != inactiveBitmap.getHeight()) {
            throw new RuntimeException("default image height " + defaultBitmap.getHeight() + " does not match inactive image height " + inactiveBitmap.getHeight());
        }

        // create other resources
        arcBounds = new RectF();
        // FILL style, together with useCenter=true in onDraw's drawArc, yields a filled wedge
        // rather than an outline.
        arcPaint = new Paint();

        arcPaint.setColor(ContextCompat.getColor(getContext(), 2131100484));
        arcPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Static entry through which progress values reach the view; the view redraws only when the
     * value changes.
     */
    public static void updateProgress(RecordButtonProgressView view, int progress) {
        view.setCurProgressBar(progress);
    }

    /**
     * Checks the limit before the permission, so a user at the limit never sees the permission
     * prompt; every early exit leaves recording false.
     */
    public static void startRecording(final RecordButtonProgressView view, ContactData contactData) {
        // Ignores a second start while a take is running, so the recorder and the start time are
        // not reset mid-take.
        if (view.recording) {
            return;
        }

        final int numberOfUgcs = contactData.secondary.items.size();
        final int maxNumberOfUgcs = ConfigKeys.maxNumberOfUgcs.getInt();
        // if user is over number of max ugc, show dialog and return
        if (numberOfUgcs >= maxNumberOfUgcs) {
            String message = view.getResources().getString(2131952270, maxNumberOfUgcs);
            BaseDialogFragment.showMessage(message, DialogButtonType.DISMISS, 2131952627, ContextUtils.getActivity(view.getContext()).getSupportFragmentManager());
            // recording is still false here, so stopRecording only clears the pressed and tap
            // state.
            view.stopRecording(true);
            return;
        }

        int rc = ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.RECORD_AUDIO);

        if (rc != PackageManager.PERMISSION_GRANTED) {
            // can't record audio without permission, so kick off permission request flow and return
            ActivityCompat.requestPermissions(ContextUtils.getActivity(view.getContext()), new String[]{Manifest.permission.RECORD_AUDIO}, 152);
            view.stopRecording(true);
            Analytics.getInstance();
            return;
        }

        try {
            long duration;
            if (view.karaokeVideoView != null) {
                duration = view.karaokeVideoView.getDuration();

                // A video that does not yet report a positive duration ends the call with nothing
                // started.
                if (duration <= 0) {
                    return;
                }

                // Cleared so that onInfo's timestamp for this take, not an older one, feeds the
                // lag computed in stopRecording.
                view.lastInfoTime = 0;

                // Rewinds before playing, so the song starts from its beginning together with the
                // recording.
                view.karaokeVideoView.seekTo(0);
                view.karaokeVideoView.start();

                view.postDelayed(new TaskRunnable(6, view), 200);
            } else {
                duration = ConfigKeys.ugcMaximumDuration.getValueObject().millis;
            }

            SystemClock.uptimeMillis();

            // start recording

            AudioRecorder recorder = AudioRecorder.getInstance();
            // The start time is stamped after the recorder starts, so the measured video lag is
            // relative to the moment capture began.
            recorder.start();

            // set record start time
            view.recordStartTime = SystemClock.uptimeMillis();
            view.recording = true;
            view.maxDuration = duration;

            view.setCurProgressBar(-1);

            // launch progress task
            view.progressTask = new ProgressUpdater(18, view);
            view.postDelayed(view.progressTask, 16);
        } catch (Exception e) {
            // Any failure while starting leaves the view idle: not recording, no task reference
            // and the wedge hidden.
            AnalyticsTracker.logException(e);

            view.recording = false;

            if (view.progressTask != null) {
                view.progressTask = null;
            }

            view.setCurProgressBar(-1);
        }
    }

    private void setCurProgressBar(int curProgress) {
        if (this.curProgress != curProgress) {
            this.curProgress = curProgress;
            invalidate();
        }
    }

    /**
     * Single end point for a take; aborted true discards it. Touch state is reset on every call,
     * but the recorder and video are touched only while a take runs, so an idle call only resets
     * touch state.
     */
    public final void stopRecording(boolean aborted) {
        setPressed(false);
        tapPending = false;
        touchDownTime = 0;

        if (recording) {
            if (progressTask != null) {
                progressTask = null;
            }

            setCurProgressBar(-1);

            AudioRecorder recorder = AudioRecorder.getInstance();
            // Stopped before the buffer is read, so the buffer holds the complete take.
            recorder.stop();

            boolean karaokeInProgress = karaokeVideoView != null;

            // A non-null video view marks a karaoke take; the flag is kept because the length
            // check and the audio handling depend on it.
            if (karaokeInProgress) {
                karaokeVideoView.setBackgroundResource(2131231204);
                karaokeVideoView.pause();
            }

            // Cleared before the result is handled, so later stop calls skip all recorder and
            // video work.
            recording = false;

            if (!aborted) {
                recorder = AudioRecorder.getInstance();

                short[] buffer;
                long duration;

                // The buffer reference is read under recorder.lock, the same lock held when the
                // karaoke path replaces the buffer.
                synchronized (recorder.lock) {
                    buffer = recorder.buffer;
                }

                // Buffer length is treated as samples at 44100 per second, e.g. 88200 samples give
                // 2000 ms; no buffer gives -1, which always fails the length check.
                duration = (buffer != null) ? (1000L * buffer.length) / 44100 : -1;

                int requiredDuration = 1000;
                // Karaoke takes must also cover the configured overlap, e.g. 1000 plus an overlap
                // of 500 requires 1500 ms.
                if (karaokeInProgress) {
                    // for karaoke recordings, add the overlap delay between the recording and the song
                    // playback, to ensure the song is fully included in the recording
                    requiredDuration += getResources().getInteger(2131492876);
                }

                if (duration < requiredDuration) {
                    // cannot create a tone from a recording this short

                    Toast.makeText(RbtPlusApplication.instance, 2131952274, Toast.LENGTH_SHORT).show();
                } else {
                    // Shout-outs skip all karaoke processing and go straight to UploadUgcActivity
                    // with request code 151.
                    if (voiceRecordingType == RecordingMode.SHOUTOUT) {
                        FragmentActivity activity = ContextUtils.getActivity(getContext());
                        activity.startActivityForResult(UploadUgcActivity.newIntent(activity, true, null, null, false), 151);
                    } else {
                        // done recording, start the upload/progress/complete flow
                        int overlapDelay = 0;

                        if (karaokeInProgress) {
                            // for karaoke recordings, add the overlap delay between the recording and the song
                            // playback, to ensure the song is fully included in the recording

                            long startLag = lastInfoTime - recordStartTime;

                            // The lag is accepted only within ±2000 ms, e.g. a start at 10000 and
                            // a first frame at 10150 give 150. If no frame was seen, lastInfoTime
                            // is 0 and the lag is minus the start uptime; beyond -2000 it is
                            // dropped, and the background track gets no offset either.
                            if (Math.abs(startLag) <= 2000) {
                                overlapDelay = (int) startLag;
                            } else {
                                startLag = 0;
                            }

                            // The configured overlap is added on top of the accepted lag, e.g. 150
                            // + 500 = 650 ms.
                            overlapDelay += getResources().getInteger(2131492876);

                            if (mixRecordingWithBackground) {
                                // mix the background track into the recording
                                Context context = getContext();
                                // Sequence: the app's packaged audio resource, given the lag in
                                // seconds, followed by overlapDelay of silence, e.g. 650 ms
                                // becomes 0.65 s.
                                AudioSequence mixer = new AudioSequence(Arrays.asList(new AudioSegment[]{
                                        new UriAudioSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131886082"), 1, startLag / 1000.0),
                                        new SilenceSegment(overlapDelay / 1000.0)
                                }));

                                recorder.setSource(mixer);
                            } else {
                                // Without mixing, only the overlap silence is set as the source.
                                recorder.setSource(new SilenceSegment(overlapDelay / 1000.0));
                            }

                            synchronized (recorder.lock) {
                                // grabBuffer's output replaces the captured buffer while the lock
                                // is held, so a reader of recorder.buffer sees either the old take
                                // or the processed one.
                                recorder.buffer = recorder.grabBuffer();
                                recorder.setSource(null); // so there's no silence recorder in the next recording
                            }
                        }

                        FragmentActivity activity = ContextUtils.getActivity(getContext());

                        RecordingMode voiceRecordingType = this.voiceRecordingType;

                        // ensures CreateUgcActivity is initialised
                        int requestCode = CreateUgcActivity.REQUEST_CODE;
                        Intent intent = new Intent(activity, CreateUgcActivity.class);
                        // CreateUgcActivity reads this extra back with getSerializableExtra and
                        // passes it to its fragment.
                        intent.putExtra("voiceRecordingType", voiceRecordingType);
                        // Uses request code 151, as the shout-out path does.
                        activity.startActivityForResult(intent, 151);
                    }
                }
            }
        }
    }

    /**
     * The wedge starts at 270 degrees, the top, and sweeps clockwise in proportion to
     * curProgress/maxDuration, e.g. 7500 of 30000 gives 90 degrees. The bitmap is drawn
     * afterwards, so it covers the wedge's center.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (curProgress > -1) {
            float sweepAngle = curProgress * 360f / maxDuration;
            canvas.drawArc(arcBounds, 270, sweepAngle, true, arcPaint);
        }

        canvas.drawBitmap(curProgress > -1 ? inactiveBitmap : defaultBitmap, bitmapOffsetX, bitmapOffsetY, null);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(getContext(), 2131952102, Toast.LENGTH_LONG).show();

        stopRecording(true);

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion, which would stop with aborted false and try to keep the take.
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the first-rendered-frame event of a running take is recorded, as the reference
        // point for the start lag.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (recording) {
                mp.getCurrentPosition();

                lastInfoTime = SystemClock.uptimeMillis();
            }
        }

        return false;
    }

    /**
     * Ignores the measure specs and sizes the view to 1.15 times defaultBitmap, e.g. 200x200
     * becomes 230x230 with offsets of 15 on each side.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // add padding around default image
        float scale = 1.15f;
        Bitmap image = defaultBitmap;
        int width = Math.round(image.getWidth() * scale);
        int height = Math.round(image.getHeight() * scale);
        setMeasuredDimension(width, height);

        bitmapOffsetX = (width - image.getWidth()) / 2f;
        bitmapOffsetY = (height - image.getHeight()) / 2f;

        arcBounds.set(0, 0, width, height);
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // nothing to do
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index bits, so multi-touch variants still match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A DOWN during a pending tap is ignored and keeps the original touchDownTime; the
                // UP that follows stops the take.
                if (tapPending) {
                    // ignore touch down while a tap is pending
                } else {
                    // start record
                    view.setPressed(true);
                    touchDownTime = event.getEventTime();

                    Analytics.getInstance();

                    if (!recording) {
                        SystemClock.uptimeMillis();

                        DispatchingCallback callback = new DispatchingCallback(this);
                        RbtHelper.applyRingtoneSettings(callback, callback);
                    }
                }
                break;
            }

            // Cancelled or outside gestures abort the take.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                stopRecording(true);
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Supports tap-to-start then tap-to-stop, or hold-and-release: e.g. down at 1000
                // and up at 1150 sets tapPending, while an up at 1300 saves the take at once.
                if (tapPending || event.getEventTime() > touchDownTime + 200) {
                    // long tap, so finish recording
                    stopRecording(false);
                } else {
                    // short tap, so treat as normal tap action and wait for next action
                    tapPending = true;
                }
                break;
            }
        }

        // Every event is consumed, so the view keeps receiving the gesture through UP.
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!hasFocus) {
            // stop recording
            stopRecording(true);
        }
    }

    /**
     * The song ending finishes the take as a normal, kept recording.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // video completed, so stop recording

        stopRecording(false);
    }

    public void setKaraokeVideoView(VideoView videoView) {
        // Allowed once per view and only in KARAOKE mode, so setVoiceRecordingType(KARAOKE) has to
        // be called first.
        if (karaokeVideoView != null || voiceRecordingType != RecordingMode.KARAOKE) {
            throw new IllegalStateException();
        }

        karaokeVideoView = videoView;

        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
    }

    public void setMixRecordingWithBackground(boolean mixRecordingWithBackground) {
        // Read only when a karaoke take is kept, to choose between mixing in the background track
        // and plain silence.
        this.mixRecordingWithBackground = mixRecordingWithBackground;
    }

    public void setVoiceRecordingType(RecordingMode voiceRecordingType) {
        this.voiceRecordingType = voiceRecordingType;
    }
}
