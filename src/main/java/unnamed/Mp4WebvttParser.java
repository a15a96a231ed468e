package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttParser implements SubtitleParser {
    public final ParsableByteBuffer sampleData;

    @Override
    public final void parse(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output) {
        Cue cue;
        ParsableByteBuffer parsableByteBuffer = this.sampleData;
        parsableByteBuffer.reset(data, length + offset);
        parsableByteBuffer.setPosition(offset);
        ArrayList cues = new ArrayList<>();
        while (true) {
            int bytesLeft = parsableByteBuffer.limit - parsableByteBuffer.position;
            if (bytesLeft <= 0) {
                break;
            }
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", bytesLeft >= 8);
            int boxSize = parsableByteBuffer.readInt();
            // 'vttc' cue box
            if (parsableByteBuffer.readInt() == 1987343459) {
                int remaining = boxSize - 8;
                CharSequence text = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = parsableByteBuffer.readInt();
                    int childType = parsableByteBuffer.readInt();
                    int payloadSize = childSize - 8;
                    Checks.checkArgument("Invalid vtt cue box size found.", payloadSize >= 0 && payloadSize <= remaining - 8 && payloadSize <= parsableByteBuffer.limit - parsableByteBuffer.position);
                    byte[] bytes = parsableByteBuffer.data;
                    int position = parsableByteBuffer.position;
                    int sdkInt = PlatformUtil.SDK_INT;
                    String payload = new String(bytes, position, payloadSize, StandardCharsets.UTF_8);
                    parsableByteBuffer.skipBytes(payloadSize);
                    remaining = (remaining - 8) - payloadSize;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        CueInfoBuilder settingsBuilder = new CueInfoBuilder();
                        CueParser.parseCueSettings(payload, settingsBuilder);
                        cueBuilder = settingsBuilder.toCueBuilder();
                    // 'payl' text box
                    } else if (childType == 1885436268) {
                        text = CueParser.parseCueText(null, payload.trim(), Collections.emptyList());
                    }
                }
                if (text == null) {
                    text = "";
                }
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    Pattern cuePattern = CueParser.CUE_PATTERN;
                    CueInfoBuilder textBuilder = new CueInfoBuilder();
                    textBuilder.text = text;
                    cue = textBuilder.toCueBuilder().build();
                }
                cues.add(cue);
            } else {
                int skipSize = boxSize - 8;
                parsableByteBuffer.skipBytes(skipSize);
            }
        }
        output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final int getCueReplacementBehavior() {
        return 2;
    }



    public Mp4WebvttParser(int paramInt){
        switch (paramInt){
            case 1:
                this.sampleData = new ParsableByteBuffer();
                break;
            default:
                this.sampleData = new ParsableByteBuffer(10);
        }

    }

    /** Peeks all consecutive ID3 tags, decodes the first one and leaves the peek position after them. */
    public final TagMetadata readId3Tag(StreamReader extractorInput, DispatchingCallback2 callback) throws EOFException, InterruptedIOException, ParserException, ReadException, TruncatedInputException, UnsupportedFormatException, CorruptDataException, ExtractorStopException {
        ParsableByteBuffer buffer = this.sampleData;
        TagMetadata metadata = null;
        int totalTagSize = 0;
        while (true) {
            try {
                extractorInput.peekFully(buffer.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            buffer.setPosition(0);
            // "ID3" header
            if (buffer.readUnsignedInt24() != 4801587) {
                break;
            }
            buffer.skipBytes(3);
            int headerTagSize = buffer.readSynchSafeInt() + 10;
            if (metadata == null) {
                byte[] tagData = new byte[headerTagSize];
                System.arraycopy(buffer.data, 0, tagData, 0, 10);
                extractorInput.peekFully(tagData, 10, headerTagSize - 10);
                metadata = new Id3TagDecoder(callback).decode(tagData, headerTagSize);
            } else {
                extractorInput.advancePeekPosition(headerTagSize - 10);
            }
            totalTagSize += headerTagSize;
        }
        extractorInput.resetPeekPosition();
        extractorInput.advancePeekPosition(totalTagSize);
        return metadata;
    }

}
