package unnamed;

import android.media.MediaCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Writes the AAC-LC frames of the UGC encoder (mono, 44100 samples per second) as an ADTS stream:
 * each frame behind its 7-byte header.
 */
public final class CodecOutputWriter {
    public final WriterOption option;

    public CodecOutputWriter(WriterOption option) {
        this.option = option;
    }

    public void write(ByteBuffer[] outputBuffers, int index, MediaCodec.BufferInfo info, OutputStream output) throws IOException {
        ByteBuffer frame = outputBuffers[index];
        frame.position(info.offset);
        frame.limit(info.offset + info.size);
        int length = info.size + 7;
        // profile AAC-LC (object type 2), frequency index 4 (44100 Hz), channel configuration 1
        output.write(new byte[] {
                (byte) 0xFF, (byte) 0xF1,
                (byte) (((2 - 1) << 6) | (4 << 2)),
                (byte) ((1 << 6) | (length >> 11)),
                (byte) ((length >> 3) & 0xFF),
                (byte) (((length & 7) << 5) | 0x1F),
                (byte) 0xFC });
        byte[] data = new byte[info.size];
        frame.get(data);
        output.write(data);
    }
}
