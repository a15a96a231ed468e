/*
 * Parses MP4-boxed WebVTT samples into cues and, separately, reads leading ID3 tags from an
 * extractor input; both work through the shared sampleData buffer. parse walks the top-level boxes
 * and turns each cue box's settings and text children into one Cue. It then hands all cues of the
 * sample to the consumer in a single CuesWithTiming. readId3Tag peeks consecutive ID3 headers,
 * decodes only the first tag and leaves the peek position just past all of them.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttParser implements SubtitleParser {
    public final ParsableByteArray sampleData;

    @Override
    public final void parse(byte[] data, int offset, int length, SubtitleParser.OutputOptions options, Consumer<CuesWithTiming> output) {
        Cue cue;
        ParsableByteArray parsableByteBuffer = this.sampleData;
        // The limit is offset + length, so reading stops at the end of this sample, not at the end
        // of the array; e.g. offset 4 and length 20 read bytes 4 to 23.
        parsableByteBuffer.reset(data, length + offset);
        parsableByteBuffer.setPosition(offset);
        ArrayList cues = new ArrayList<>();
        while (true) {
            int bytesLeft = parsableByteBuffer.bytesLeft();
            if (bytesLeft <= 0) {
                break;
            }
            // Each top-level box needs 8 header bytes: a 4-byte size that includes the header,
            // then a 4-byte type.
            Assertions.checkArgument(bytesLeft >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = parsableByteBuffer.readInt();
            // 'vttc' cue box
            if (parsableByteBuffer.readInt() == 1987343459) {
                // remaining counts the bytes of child boxes still unread inside this cue box.
                int remaining = boxSize - 8;
                CharSequence text = null;
                Cue.Builder cueBuilder = null;
                while (remaining > 0) {
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.");
                    int childSize = parsableByteBuffer.readInt();
                    int childType = parsableByteBuffer.readInt();
                    int payloadSize = childSize - 8;
                    // Rejects a child whose payload would run past its cue box or past the sample;
                    // e.g. remaining 30 and childSize 20 give payload 12, which is allowed since
                    // 12 <= 22.
                    Assertions.checkArgument(payloadSize >= 0 && payloadSize <= remaining - 8 && payloadSize <= parsableByteBuffer.bytesLeft(), "Invalid vtt cue box size found.");
                    byte[] bytes = parsableByteBuffer.getData();
                    int position = parsableByteBuffer.getPosition();
                    int sdkInt = Util.SDK_INT;
                    String payload = new String(bytes, position, payloadSize, StandardCharsets.UTF_8);
                    parsableByteBuffer.skipBytes(payloadSize);
                    // Each child consumes its 8-byte header plus its payload; in the example,
                    // remaining drops from 30 to 10.
                    remaining = (remaining - 8) - payloadSize;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        CueInfoBuilder settingsBuilder = new CueInfoBuilder();
                        CueParser.parseCueSettings(payload, settingsBuilder);
                        // If a cue box holds several settings children, the last one parsed wins.
                        cueBuilder = settingsBuilder.toCueBuilder();
                    // 'payl' text box
                    } else if (childType == 1885436268) {
                        text = CueParser.parseCueText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue box without a text child still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                if (cueBuilder != null) {
                    cueBuilder.setText(text);
                    cue = cueBuilder.build();
                } else {
                    Pattern cuePattern = CueParser.CUE_PATTERN;
                    CueInfoBuilder textBuilder = new CueInfoBuilder();
                    textBuilder.text = text;
                    cue = textBuilder.toCueBuilder().build();
                }
                cues.add(cue);
            } else {
                // Any other box is skipped whole; its size counts the 8 header bytes already read.
                int skipSize = boxSize - 8;
                parsableByteBuffer.skipBytes(skipSize);
            }
        }
        // All cues from this sample go out together in one CuesWithTiming.
        output.accept(new CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final int getCueReplacementBehavior() {
        return 2;
    }



    public Mp4WebvttParser(int paramInt){
        // paramInt 1 gives an empty buffer and any other value a 10-byte one; readId3Tag needs the
        // 10-byte buffer because it peeks each tag header straight into the buffer's array.
        switch (paramInt){
            case 1:
                this.sampleData = new ParsableByteArray();
                break;
            default:
                this.sampleData = new ParsableByteArray(10);
        }

    }

    /** Peeks all consecutive ID3 tags, decodes the first one and leaves the peek position after them. */
    public final Metadata readId3Tag(ExtractorInput extractorInput, Id3Decoder.FramePredicate callback) throws IOException {
        ParsableByteArray buffer = this.sampleData;
        Metadata metadata = null;
        int totalTagSize = 0;
        while (true) {
            try {
                // Running out of bytes for another header ends the scan instead of failing.
                extractorInput.peekFully(buffer.getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            buffer.setPosition(0);
            // "ID3" header
            if (buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            buffer.skipBytes(3);
            // The synchsafe size excludes the 10-byte header, so the header is added back; a
            // stored size of 100 gives 110.
            int headerTagSize = buffer.readSynchSafeInt() + 10;
            if (metadata == null) {
                byte[] tagData = new byte[headerTagSize];
                System.arraycopy(buffer.getData(), 0, tagData, 0, 10);
                // Only the first tag's body is peeked and decoded; later tags are only skipped
                // over.
                extractorInput.peekFully(tagData, 10, headerTagSize - 10);
                metadata = new Id3Decoder(callback).decode(tagData, headerTagSize);
            } else {
                extractorInput.advancePeekPosition(headerTagSize - 10);
            }
            totalTagSize += headerTagSize;
        }
        // Rewinding and then advancing by the total leaves the peek position after every tag
        // found; e.g. tags of 110 and 60 bytes put it at 170, and the read position stays where it
        // was.
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(totalTagSize);
        return metadata;
    }

}
