/*
 * Builds and merges ResultEvent messages: status and error sit in public fields, and bits 1 and 2
 * of bitField0 record which are present. buildPartial copies the fields and bits into a new event.
 * Merging from another event copies only the fields whose bit is set there, so an absent field
 * never overwrites one already held. The stream form parses a whole event with ResultEvent.PARSER
 * and then merges it the same way.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;

/**
 * Builder of ResultEvent, given to the requests that answer with one; bitField0 has the message's
 * presence bits.
 */
public final class ResponseParser extends GeneratedMessageV3.Builder<ResponseParser> {
    /**
     * Bit 1 marks status as present and bit 2 marks error; build, merge and clear keep this mask
     * in step with the two fields.
     */
    public int bitField0;
    public ResultStatus status;
    public ActivationError error;

    public ResponseParser() {
    }

    public ResponseParser(ContactData.BuilderOwner parent) {
        super(parent);
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ContactDataProto.resultEventFieldAccessorTable.ensureFieldAccessorsInitialized(ResultEvent.class, ResponseParser.class);
    }

    @Override
    public ResultEvent getDefaultInstanceForType() {
        return ResultEvent.DEFAULT;
    }

    @Override
    public ResultEvent build() {
        // build checks isInitialized on the partial result and, if that fails, throws the
        // library's unchecked uninitialized-message exception instead of returning the event.
        ResultEvent event = buildPartial();
        if (!event.isInitialized()) {
            throw newUninitializedMessageException(event);
        }
        return event;
    }

    @Override
    public ResultEvent buildPartial() {
        ResultEvent event = new ResultEvent(this);
        event.status = this.status;
        event.error = this.error;
        event.bitField0 = this.bitField0;
        // onBuilt marks the builder as clean, so a later change notifies its parent again through
        // onChanged.
        onBuilt();
        return event;
    }

    public ResponseParser mergeFrom(ResultEvent other) {
        // Example: other.bitField0 == 2 copies only error and sets bit 2 here, leaving status and
        // bit 1 as they were.
        if ((other.bitField0 & 1) == 1) {
            this.status = other.status;
            this.bitField0 |= 1;
        }
        if ((other.bitField0 & 2) == 2) {
            this.error = other.error;
            this.bitField0 |= 2;
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public ResponseParser clear() {
        super.clear();
        this.status = null;
        this.error = null;
        this.bitField0 = 0;
        return this;
    }

    @Override
    public ResponseParser mergeFrom(Message other) {
        if (other instanceof ResultEvent) {
            return mergeFrom((ResultEvent) other);
        }
        return super.mergeFrom(other);
    }

    /**
     * On a parse failure, what was read before it is still merged, then the error is thrown.
     */
    @Override
    public ResponseParser mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        ResultEvent parsed = null;
        try {
            parsed = (ResultEvent) ResultEvent.PARSER.parsePartialFrom(input, registry);
        } catch (InvalidProtocolBufferException e) {
            parsed = (ResultEvent) e.getUnfinishedMessage();
            // parsed stays null if parsePartialFrom failed with a plain IOException, so in that
            // case nothing is merged.
            throw e.unwrapIOException();
        } finally {
            if (parsed != null) {
                mergeFrom(parsed);
            }
        }
        return this;
    }
}
