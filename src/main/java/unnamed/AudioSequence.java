/*
 * Plays its segments back to back: each renders in list order and the samples are joined into one
 * array.
 */
package unnamed;

import java.util.List;

/**
 * Its segments one after the other.
 */
public final class AudioSequence extends AudioSegment {
    public final List<AudioSegment> segments;

    public AudioSequence(List<AudioSegment> segments) {
        this.segments = segments;
    }

    @Override
    public short[] render() {
        // Every segment renders first so the total length is known and the result is allocated
        // once; parts of 3 and 5 samples give 8, the second starting at offset 3.
        short[][] parts = new short[segments.size()][];
        int length = 0;
        for (int i = 0; i < parts.length; i++) {
            parts[i] = segments.get(i).render();
            length += parts[i].length;
        }
        short[] joined = new short[length];
        int offset = 0;
        for (short[] part : parts) {
            System.arraycopy(part, 0, joined, offset, part.length);
            offset += part.length;
        }
        return joined;
    }
}
