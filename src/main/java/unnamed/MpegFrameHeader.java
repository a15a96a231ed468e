/*
 * Decodes a 32-bit MPEG audio frame header into public fields for version, layer, sample rate,
 * bitrate, channel count, samples per frame and frame size in bytes. parseHeader checks the sync
 * bits, version, layer, bitrate index and sample rate index before writing any field, so a false
 * result leaves the previous values in place. Rates come from lookups in MpegAudioTables.
 */
package unnamed;

public final class MpegFrameHeader {
    public int version;
    public String layer;
    public int frameSize;
    public int sampleRate;
    public int channelCount;
    public int bitrate;
    public int samplesPerFrame;

    /** Reads a 32-bit MPEG audio frame header into the fields; returns false if it is not a valid header. */
    public final boolean parseHeader(int header) {
        // The top 11 bits must all be set (frame sync).
        if (((header & ~0x1fffff) == -2097152 ? 1 : 0) == 0) {
            return false;
        }
        // versionBits 1 is rejected; 3 keeps the table sample rate, 2 halves it and 0 quarters it.
        int versionBits = header >>> 19 & 3;
        if (versionBits == 1) {
            return false;
        }
        int layerBits = header >>> 17 & 3;
        if (layerBits == 0) {
            return false;
        }
        int bitrateIndex = header >>> 12 & 0xf;
        // Indexes 0 and 15 are rejected, so bitrateIndex - 1 below stays within 0 to 13.
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            int sampleRateIndex = header >>> 10 & 3;
            if (sampleRateIndex == 3) {
                return false;
            }
            version = versionBits;
            // layerBits 3, 2 and 1 map to LAYER_NAMES indexes 0, 1 and 2.
            layer = MpegAudioTables.LAYER_NAMES[3 - layerBits];
            int baseSampleRate = MpegAudioTables.SAMPLE_RATES[sampleRateIndex];
            sampleRate = baseSampleRate;
            int stereoChannels = 2;
            if (versionBits == 2) {
                sampleRate = baseSampleRate / 2;
            } else if (versionBits == 0) {
                sampleRate = baseSampleRate / 4;
            }
            int padding = header >>> 9 & 1;
            // layerBits 3 gives 384 samples and 2 gives 1152; 1 gives 1152 only when versionBits
            // is 3, otherwise 576.
            int samples = 1152;
            if (layerBits != 1) {
                if (layerBits != 2) {
                    if (layerBits != 3) {
                        throw new IllegalArgumentException();
                    }
                    samples = 384;
                }
            } else if (versionBits != 3) {
                samples = 576;
            }
            samplesPerFrame = samples;
            if (layerBits == 3) {
                int frameBitrate;
                if (versionBits == 3) {
                    frameBitrate = MpegAudioTables.BITRATES_V1_L1[bitrateIndex - 1];
                } else {
                    frameBitrate = MpegAudioTables.BITRATES_V2_L1[bitrateIndex - 1];
                }
                bitrate = frameBitrate;
                // Here padding adds 4 bytes instead of 1; e.g. a table bitrate of 32000 with
                // sampleRate 32000 gives (12 + padding) * 4, that is 48 or 52.
                frameSize = (frameBitrate * 12 / sampleRate + padding) * 4;
            } else {
                int coefficient = 144;
                if (versionBits == 3) {
                    int frameBitrate;
                    if (layerBits == 2) {
                        frameBitrate = MpegAudioTables.BITRATES_V1_L2[bitrateIndex - 1];
                    } else {
                        frameBitrate = MpegAudioTables.BITRATES_V1_L3[bitrateIndex - 1];
                    }
                    bitrate = frameBitrate;
                    // E.g. a table bitrate of 128000 with sampleRate 44100 gives 18432000 / 44100
                    // = 417 after integer division, plus padding.
                    frameSize = frameBitrate * 144 / sampleRate + padding;
                } else {
                    // For versions other than 3, layerBits 1 uses coefficient 72 instead of 144,
                    // and the bitrate comes from the shared BITRATES_V2 table.
                    frameSize = (layerBits == 1 ? 72 : coefficient) * (bitrate = MpegAudioTables.BITRATES_V2[bitrateIndex - 1]) / sampleRate + padding;
                }
            }
            // Channel mode 3 is mono.
            channelCount = (header >> 6 & 3) == 3 ? 1 : stereoChannels;
            return true;
        }
        return false;
    }
}
