/*
 * Prepares a user recording for upload on a background thread. When the fragment's arguments flag
 * raw audio, it encodes the recorder's in-memory samples to AAC with MediaCodec into a cache file;
 * otherwise it takes a file path from the arguments. Either way it then checks that the file
 * exists and is non-empty, and returns a UgcResult. On the main thread, onPostExecute either
 * builds a multipart upload request or hands the result to the owner fragment. The outputPath
 * field carries the chosen path from doInBackground to onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.nio.charset.StandardCharsets;

public final class UgcAudioTask extends AsyncTask<String,Void,UgcResult> {

    public final UploadUgcFragment owner;
    /**
     * Stays null when raw mode has no recording, which the final file check turns into
     * UGC_NO_AUDIO.
     */
    public String outputPath = null;

    public UgcAudioTask(UploadUgcFragment owner) {
        this.owner = owner;
    }

    @Override
    public final UgcResult doInBackground(String... strings) {
        boolean ok = true;

        Fragment fragment = owner;
        if (fragment.getArguments().getBoolean("Ugc_Audio_Format_Raw")) {
            AudioRecorder audioCapture = AudioRecorder.getInstance();

            boolean hasRecording;
            // The buffer is read under the recorder's own lock so that an assignment made on the
            // recording thread is seen here.
            synchronized (audioCapture.lock) {
                hasRecording = audioCapture.buffer != null;
            }
            if (hasRecording) {
                Context c = fragment.requireContext();
                outputPath = StringHelper.buildString(new StringBuilder().append(c.getCacheDir()),
                        File.separator, "UGC_Recording.m4a");

                CodecOutputWriter audioCoder = new CodecOutputWriter((WriterOption) null);
                short[] samples = audioCapture.getSamples();

                // Open output stream
                File outputFile = new File(outputPath);
                // Declared outside the try so the catch block can release a codec that was created
                // before the failure.
                MediaCodec codec = null;
                try (FileOutputStream output = new FileOutputStream(outputFile)) {
                    // Mono AAC-LC at 44100 Hz and 64*1024 = 65536 bits per second.
                    final int samplingRate = 44100;
                    final int bitRate = 64 * 1024;
                    final int channels = 1;
                    final MediaFormat format = MediaFormat.createAudioFormat(
                            MediaFormat.MIMETYPE_AUDIO_AAC, samplingRate, channels);
                    format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
                    format.setInteger(MediaFormat.KEY_AAC_PROFILE,
                            MediaCodecInfo.CodecProfileLevel.AACObjectLC);

                    // Start the codec
                    codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    codec.start();

                    // Uses the older array-based buffer API, in which dequeued indices index these
                    // arrays.
                    ByteBuffer[] inputBuffers = codec.getInputBuffers();
                    ByteBuffer[] outputBuffers = codec.getOutputBuffers();
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                    // Loop until everything is processed
                    boolean endOfInput = false;
                    int offset = 0;
                    // Feeding input and draining output are interleaved with 10 ms waits, and the
                    // loop exits only when an output buffer carries the end-of-stream flag.
                    while (true) {
                        if (!endOfInput) {
                            final long kTimeoutUs = 10_000;
                            int inputIndex = codec.dequeueInputBuffer(kTimeoutUs);
                            if (inputIndex >= 0) {
                                // Once every sample has been queued, an empty buffer with the
                                // end-of-stream flag is sent; this is what makes the codec
                                // eventually emit its own end-of-stream output.
                                if (offset >= samples.length) {
                                    codec.queueInputBuffer(inputIndex, 0, 0, 0L,
                                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                    endOfInput = true;
                                } else {
                                    ByteBuffer input = inputBuffers[inputIndex];
                                    input.clear();
                                    ShortBuffer shortInput = input.asShortBuffer();
                                    // Copies as many samples as fit. For example, 10000 samples
                                    // and room for 4096 shorts send 4096 first and move offset to
                                    // 4096. The byte size passed to the codec is limit*2 because
                                    // each sample is two bytes.
                                    int limit = Math.min(samples.length - offset,
                                            shortInput.limit());
                                    shortInput.put(samples, offset, limit);
                                    input.flip();
                                    // Every input buffer is queued with presentation time 0.
                                    codec.queueInputBuffer(inputIndex, 0, limit * 2,
                                            0L, 0);

                                    offset += limit;
                                }
                            }
                        }

                        // Fetch the next encoded output
                        final long kTimeoutUs = 10_000;
                        int outputIndex = codec.dequeueOutputBuffer(info, kTimeoutUs);
                        // With no buffer ready, the loop goes round again so that input feeding
                        // continues.
                        if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER
                                || outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            continue;
                        }
                        // The codec can replace its output buffers, so the array is refreshed
                        // before any index is used again.
                        if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            outputBuffers = codec.getOutputBuffers();
                            continue;
                        }
                        // Buffers flagged as codec configuration data are not passed to the
                        // writer.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            // Dump out data from codec
                            audioCoder.write(outputBuffers, outputIndex, info, output);
                        }
                        // Each dequeued buffer must be returned, or the codec runs out of output
                        // buffers and stalls.
                        codec.releaseOutputBuffer(outputIndex, false);

                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // Done, clean up
                            codec.stop();
                            codec.release();
                            // Cleared after release so the catch block cannot release the codec a
                            // second time.
                            codec = null;
                            output.flush();
                            output.close();
                            break;
                        }
                    }
                } catch (Exception ex) {
                    // Any failure, including codec creation and file I/O, returns
                    // UGC_ENCODING_ERROR and skips the file check.
                    ok = false;
                    if (codec != null) {
                        codec.release();
                    }
                    IntentUtils.logError(ex);
                }

                if (!ok) {
                    return UgcResult.UGC_ENCODING_ERROR;
                }
            }
        } else {
            // Non-raw mode takes the path from the arguments, and a missing value becomes
            // UGC_NO_AUDIO below.
            outputPath = fragment.getArguments().getString("Ugc_FileUrl");
        }

        // Check that audio is there and readable
        File file = outputPath != null ? new File(outputPath) : null;
        // An empty file also counts as having no audio.
        ok = file != null && file.exists() && file.isFile() && file.canRead() && file.length() > 0;
        return ok ? UgcResult.OK : UgcResult.UGC_NO_AUDIO;
    }

    @Override
    public final void onPostExecute(UgcResult result) {
        String path = outputPath;

        // Uploads only when the check passed and the application's hasState() is false; every
        // other case goes to the owner as a ResultAction carrying the result, the path and 19.
        if (result == UgcResult.OK && !RbtPlusApplication.instance.hasState()) {
            File file = new File(path);
            upload(file);
        } else {
            owner.runOnExecutor(new ResultAction(owner, result, path, 19));
        }
    }

    private void upload(File file) {
        UploadUgcFragment instance = owner;

        String s = instance.getGreetingName();
        // The holder is passed as both listener arguments of ServiceRequest, and the request in
        // turn fills both listener slots of MultipartRequest.
        SeekTableHolder holder = new SeekTableHolder(instance, s, 25);
        ServiceRequest request = new ServiceRequest(instance.executor, holder, holder, 4);
        String urlString = StringHelper.buildString(new StringBuilder(), ImageUrlHelper.baseUrl,
                "/authenticated/ugc/upload");
        ResultEvent resultEvent = ResultEvent.DEFAULT;
        MultipartRequest worker = new MultipartRequest(urlString, new ResponseParser(), request, request);
        // The text part is declared as UTF-8 so a greeting name with non-ASCII characters is
        // encoded correctly.
        ContentType type = ContentType.create(ContentType.TEXT_PLAIN.getMimeType(), StandardCharsets.UTF_8);
        // A shout-out has no name: its upload carries the recording alone.
        if (s != null) {
            worker.body.addPart("greetingName", new StringBody(s, type));
        }

        // The recording goes as a binary part named "file" under its own file name.
        type = ContentType.DEFAULT_BINARY;
        s = file.getName();
        FileBody filePart = new FileBody(file, type, s);
        worker.body.addPart("file", filePart);

        // Only queues the request on the application; any response goes through the listeners set
        // above, not through this task.
        RbtPlusApplication.instance.addRequest(worker);
    }

}
