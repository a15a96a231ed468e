/*
 * Seek map for variable-bitrate streams, built from a 100-entry table of contents. Entry i gives
 * the byte position at i percent of the duration, as a fraction of 256 of the data size.
 * getSeekPoints maps a time to a byte position and getTimeUs maps back, both by linear
 * interpolation between neighbouring entries, with 256 as the end value past entry 99. Without a
 * table the stream is not seekable.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class VbrSeekMap implements SeekMapping {

  private static final int TOTAL_TABLE_OF_CONTENT_ENTRIES = 100;

  public final long dataStart;
  public final int frameSize;
  public final long durationUs;
  public final int bitrate;
  public final long[] tableOfContents;
  public final long dataSize;
  public final long endPosition;

  /**
   * @param dataStart       Position of the first data byte.
   * @param frameSize       Minimum offset from {@code dataStart} for seek positions.
   * @param durationUs      Duration of the stream in microseconds.
   * @param bitrate         Bitrate of the stream.
   * @param dataSize        Size of the data, or -1 if unknown.
   * @param tableOfContents Table of contents list. If null the stream is not seekable.
   */
  public VbrSeekMap(
          long dataStart,
          int frameSize,
          long durationUs,
          int bitrate,
          long dataSize,
          long[] tableOfContents) {
    this.dataStart = dataStart;
    this.frameSize = frameSize;
    this.durationUs = durationUs;
    this.bitrate = bitrate;
    this.dataSize = dataSize;
    this.tableOfContents = tableOfContents;
    // The end position is known only when dataSize is; otherwise it is -1.
    endPosition = dataSize != -1 ? dataStart + dataSize : -1;
  }

  @Override
  public final boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // An unseekable stream always seeks to time 0, just past the first frame.
      SeekPoint start = new SeekPoint(0, dataStart + frameSize);
      return new SeekMap.SeekPoints(start, start);
    }

    timeUs = Util.constrainValue(timeUs, 0, durationUs);
    double percent = (timeUs * 100.0d) / durationUs;

    double scaledIndex;
    if (percent <= 0.0d) {
      scaledIndex = 0.0d;
    } else if (percent >= 100.0d) {
      scaledIndex = 256.0d;
    } else {
      // The integer part of percent selects the entry and the fraction interpolates toward the
      // next. For example, 25.5 percent with entries 64 and 66 gives scaledIndex 64 + 2 × 0.5 =
      // 65.
      int prevIndex = (int) percent;
      long[] tableOfContents = this.tableOfContents;
      Assertions.checkStateNotNull(tableOfContents);
      double prevScaledIndex = tableOfContents[prevIndex];
      double nextScaledIndex =
              (prevIndex == 99) ? 256.0d : tableOfContents[prevIndex + 1];
      scaledIndex = prevScaledIndex + (nextScaledIndex - prevScaledIndex) * (percent - prevIndex);
    }

    // scaledIndex/256 is the fraction of dataSize, e.g. 65/256 of 25600 bytes is 6500. The offset
    // is then kept between frameSize and the last data byte.
    long positionOffset = Math.round((scaledIndex / 256.0D) * dataSize);
    positionOffset = Util.constrainValue(positionOffset, frameSize, dataSize - 1);
    long seekPosition = dataStart + positionOffset;
    SeekPoint point = new SeekPoint(timeUs, seekPosition);
    return new SeekMap.SeekPoints(point, point);
  }

  @Override
  public final long getTimeUs(long position) {
    long positionOffset = position - dataStart;
    // Positions at or inside the first frame, and any position in an unseekable stream, map to
    // time 0.
    if (!isSeekable() || positionOffset <= frameSize) {
      return 0L;
    }
    long[] tableOfContents = this.tableOfContents;
    Assertions.checkStateNotNull(tableOfContents);

    // Reverses the mapping: the byte offset is scaled to 0..256, and the binary search finds the
    // last entry not above it, which is the percent bucket.
    double scaledOffset = (positionOffset * 256.0D) / dataSize;
    int prevTableIndex =
            Util.binarySearchFloor(tableOfContents, (long) scaledOffset, true, true);

    // Start and end times of that percent bucket; e.g. bucket 25 of a 10 s stream spans 2.5 s to
    // 2.6 s.
    long fromPlaybackPosition = (durationUs * prevTableIndex) / TOTAL_TABLE_OF_CONTENT_ENTRIES;

    long fromIndexPlaybackPosition = tableOfContents[prevTableIndex];
    long toPlaybackPosition = (durationUs * (prevTableIndex + 1)) / TOTAL_TABLE_OF_CONTENT_ENTRIES;
    long toIndexPlaybackPosition = prevTableIndex == (TOTAL_TABLE_OF_CONTENT_ENTRIES - 1)
            ? 256
            : tableOfContents[prevTableIndex + 1];

    // Equal neighbouring entries would divide by zero, so the bucket start is returned for them.
    double offsetWithinIndexFraction =
            (fromIndexPlaybackPosition == toIndexPlaybackPosition)
                    ? 0.0d
                    : (scaledOffset - fromIndexPlaybackPosition)
                    / (toIndexPlaybackPosition - fromIndexPlaybackPosition);
    return fromPlaybackPosition + Math.round(offsetWithinIndexFraction * (
            toPlaybackPosition - fromPlaybackPosition));
  }

  @Override
  public final long getDurationUs() {
    return durationUs;
  }

  @Override
  public final int getBitrate() {
    return bitrate;
  }

  @Override
  public final long getEndPosition() {
    return endPosition;
  }
}
