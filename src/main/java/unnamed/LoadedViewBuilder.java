/*
 * Builds a LoadedView by rewriting its unknown field set. Each setter copies the current fields,
 * clears the one field number it owns and adds the new value there, so calling a setter again
 * replaces the value rather than appending one.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

/**
 * Builder of LoadedView.
 */
public final class LoadedViewBuilder extends OpaqueMessageBuilder<LoadedView> {
    public LoadedViewBuilder() {
        super(LoadedView.DEFAULT_INSTANCE);
    }

    public LoadedViewBuilder setToneId(String toneId) {
        // Field 1 holds the tone id as UTF-8 bytes in a length-delimited field.
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(1)
                .addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(toneId)).build()).build());
        return this;
    }

    /** The setting's greeting (IGT) tone, field 3. */
    public LoadedViewBuilder setIgtId(String igtId) {
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(3)
                .addField(3, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(igtId)).build()).build());
        return this;
    }

    public LoadedViewBuilder setToneInfo(ToneInfo toneInfo) {
        // The ToneInfo is stored serialized in field 2, which LoadedView parses back into its
        // toneInfo.
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(2)
                .addField(2, UnknownFieldSet.Field.newBuilder().addLengthDelimited(toneInfo.toByteString()).build()).build());
        return this;
    }
}
