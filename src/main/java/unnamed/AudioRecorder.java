package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * The app's one voice take: records the microphone as 16-bit mono PCM at 44100 samples per second
 * into buffer, mixes a source into the take (grabBuffer), plays the take back through the chosen
 * filter and hands the filtered samples to the upload.
 */
public final class AudioRecorder {
    public static AudioRecorder instance;

    public final Object lock = new Object();
    public short[] buffer;
    public AudioSegment source;
    public ShortTransform filter;
    public AudioRecord audioRecord;
    public Thread recordThread;
    public volatile boolean capturing;
    public AudioTrack audioTrack;
    public PlaybackStateListener listener;

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * Starts capturing the microphone; the take so far is dropped.
     */
    public void start() {
        stop();
        int size = Math.max(AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord not initialized");
        }
        synchronized (lock) {
            buffer = null;
        }
        audioRecord = record;
        capturing = true;
        record.startRecording();
        recordThread = new Thread(() -> {
            short[] chunk = new short[size / 2];
            short[] take = new short[0];
            while (capturing) {
                int read = record.read(chunk, 0, chunk.length);
                if (read < 0) {
                    break;
                }
                take = Arrays.copyOf(take, take.length + read);
                System.arraycopy(chunk, 0, take, take.length - read, read);
            }
            synchronized (lock) {
                buffer = take;
            }
        }, "AudioRecorder");
        recordThread.start();
    }

    /**
     * Stops capturing and playing; a captured take is in buffer once this returns.
     */
    public void stop() {
        stopPlayback();
        AudioRecord record = audioRecord;
        if (record == null) {
            return;
        }
        capturing = false;
        // Stopped, the microphone hands the read in progress what it has heard, and no more.
        record.stop();
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.release();
        audioRecord = null;
        recordThread = null;
    }

    public void setSource(AudioSegment source) {
        this.source = source;
    }

    /**
     * The take with the source laid under it from its start, sample by sample and clipped to the
     * 16-bit range; as long as the longer of the two.
     */
    public short[] grabBuffer() {
        short[] take = buffer != null ? buffer : new short[0];
        if (source == null) {
            return take;
        }
        short[] under = source.render();
        return AudioSegment.mix(take, under, Math.max(take.length, under.length));
    }

    public void setFilter(ShortTransform filter) {
        this.filter = filter;
    }

    /**
     * The take through the current filter, or null when nothing was recorded.
     */
    public short[] getSamples() {
        short[] take;
        synchronized (lock) {
            take = buffer;
        }
        if (take == null || filter == null) {
            return take;
        }
        return filter.transform(take);
    }

    /**
     * Plays the filtered take once; the listener hears PLAYING, then IDLE at its end or on stop.
     */
    public void start(PlaybackStateListener listener) {
        stopPlayback();
        short[] samples = getSamples();
        if (samples == null) {
            return;
        }
        this.listener = listener;
        // A stream whose buffer holds the whole take is ready to play once written, without the wait
        // of a static track for its data.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(2, samples.length * 2), AudioTrack.MODE_STREAM);
        track.write(samples, 0, samples.length);
        track.setNotificationMarkerPosition(Math.max(1, samples.length));
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack finished) {
                if (audioTrack == finished) {
                    stopPlayback();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack ignored) {
            }
        }, new Handler(Looper.getMainLooper()));
        audioTrack = track;
        track.play();
        listener.onPlaybackStateChanged(PlaybackState.PLAYING);
    }

    private void stopPlayback() {
        AudioTrack track = audioTrack;
        PlaybackStateListener previous = this.listener;
        audioTrack = null;
        this.listener = null;
        if (track != null) {
            track.stop();
            track.release();
        }
        if (previous != null) {
            previous.onPlaybackStateChanged(PlaybackState.IDLE);
        }
    }
}
