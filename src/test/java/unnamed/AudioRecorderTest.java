/*
 * Exercises the recorder's take buffer from capture through mixing, filtering and playback. A
 * Robolectric audio source feeds the microphone to check that a stopped recording keeps exactly
 * what was heard. Other tests set the buffer field directly and read the result through grabBuffer
 * for mixing or getSamples for filtering. Mixing sums samples with clipping and keeps the longer
 * length, filters change the length, and start with a listener reports the playback state.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.AudioRecord;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** The take's mixing, filters (karaoke background, voice effects) and playback. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    /**
     * A new recorder per test instance, so buffer, source and filter settings never carry over
     * between tests.
     */
    private final AudioRecorder recorder = new AudioRecorder();

    @Test
    public void theTakeHoldsWhatTheMicrophoneHeardUpToTheStop() throws Exception {
        // A microphone's read waits for the samples it asks for, and ends with those heard once the recording stops.
        AtomicInteger heard = new AtomicInteger();
        AtomicInteger asked = new AtomicInteger();
        // Replaces the microphone with a source whose reads block until enough samples are "heard"
        // or the recording leaves the recording state.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                asked.set(size);
                while (heard.get() < size && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    Thread.yield();
                }
                // Returns only what is available, so a read cut short by the stop yields fewer
                // samples than asked and uses up the counter.
                int count = Math.min(size, heard.get());
                heard.addAndGet(-count);
                return count;
            }
        });
        recorder.start();
        // 800 ms heard; the recording stops while a read waits for more.
        heard.set(35280);
        // Spins until the recorder's pending read asks for more than remains, so the stop surely
        // lands while a read is waiting.
        while (heard.get() >= asked.get()) {
            Thread.yield();
        }
        // stop runs on a daemon thread joined with a 5 s limit, so a stop that never returns
        // cannot hang the test run.
        Thread stopping = new Thread(recorder::stop);
        stopping.setDaemon(true);
        stopping.start();
        stopping.join(5000);
        // At 44100 samples per second, 800 ms is 0.8 × 44100 = 35280 samples, so nothing is lost
        // or duplicated across the stop.
        assertEquals(35280, recorder.getSamples().length);
    }

    @Test
    public void aSourceIsLaidUnderTheTakeClippedAndThePaddingKeepsTheTakeLonger() {
        recorder.buffer = new short[] {30000, -30000, 100};
        recorder.setSource(new AudioSequence(Arrays.asList(new SilenceSegment(1 / 44100.0), new AudioSegment() {
            @Override
            public short[] render() {
                return new short[] {-30000, 5000, 1, 2};
            }
        })));
        // The source renders as 0, -30000, 5000, 1, 2 after one silent sample; summing with the
        // take gives 30000, -60000 clipped to -32768, 5100, then 1 and 2 past the take's end.
        assertArrayEquals(new short[] {30000, Short.MIN_VALUE, 5100, 1, 2}, recorder.grabBuffer());

        recorder.setSource(new SilenceSegment(2 / 44100.0));
        // Two silent samples are shorter than the three-sample take, so the result keeps the
        // take's length and values.
        assertArrayEquals(new short[] {30000, -30000, 100}, recorder.grabBuffer());
    }

    @Test
    public void theUploadGetsTheTakeThroughTheChosenFilter() {
        recorder.buffer = new short[44100];
        recorder.buffer[0] = 1000;
        recorder.setFilter(AudioFilterType.ECHO.transform);
        short[] echoed = recorder.getSamples();
        // The echo lengthens the take by 11025 samples, a quarter of 44100, and repeats the sample
        // at index 0 there at half its value: 1000 becomes 500.
        assertEquals(44100 + 11025, echoed.length);
        assertEquals(500, echoed[11025]);

        recorder.setFilter(AudioFilterType.HIGH.transform);
        // 29400 is two thirds of 44100; with the filter set to null the take passes through at its
        // own length.
        assertEquals(29400, recorder.getSamples().length);
        recorder.setFilter(null);
        assertEquals(44100, recorder.getSamples().length);
    }

    @Test
    public void aTakeIsPlayedBack() {
        recorder.buffer = new short[4410];
        List<PlaybackState> heard = new ArrayList<>();
        recorder.start(heard::add);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, recorder.audioTrack.getPlayState());
        // The listener must hear exactly one state change, PLAYING, once the track is playing.
        assertEquals(Arrays.asList(PlaybackState.PLAYING), heard);
    }
}
