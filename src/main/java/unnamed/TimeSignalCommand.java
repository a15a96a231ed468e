/*
 * SCTE-35 time signal command that holds a raw PTS time and a playback position. It is written to
 * a Parcel as two longs in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.metadata.scte35.SpliceCommand;

public final class TimeSignalCommand extends SpliceCommand {
    public static final Parcelable.Creator<TimeSignalCommand> CREATOR;
    public final long ptsTime;
    public final long playbackPositionUs;

    /**
     * Reads a splice time. If the first byte's top bit is set, its low bit and the next four bytes
     * form a 33-bit time, which is shifted by ptsAdjustment and wrapped to 33 bits. Otherwise
     * nothing more is read and Long.MIN_VALUE + 1 is returned. Example: first byte 0x81, next int
     * 0x10 and adjustment 0 give 0x100000010.
     */
    public static long parseSpliceTimeUs(final long ptsAdjustment, final ParsableByteArray parsableByteBuffer) {
        final long firstByte = parsableByteBuffer.readUnsignedByte();
        if ((0x80L & firstByte) != 0x0L) {
				return 0x1ffffffffL & (((firstByte & 0x1L) << 32 | parsableByteBuffer.readUnsignedInt()) + ptsAdjustment);
			}
				return -9223372036854775807L;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SCTE-35 TimeSignalCommand { ptsTime=").append(this.ptsTime).append(", playbackPositionUs= ").append(this.playbackPositionUs).append(" }").toString();
    }

    static {
		CREATOR = (Parcelable.Creator) new CreatorFactory(12);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Any creator must read these two longs back in this same order.
        parcel.writeLong(this.ptsTime);
        parcel.writeLong(this.playbackPositionUs);
    }

    public TimeSignalCommand(final long ptsTime, final long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }
}
