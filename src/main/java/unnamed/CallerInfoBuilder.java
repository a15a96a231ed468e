/*
 * Builds a CallerInfo by editing the raw unknown fields, starting from the default instance.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSet;

/**
 * Builder of CallerInfo.
 */
public final class CallerInfoBuilder extends OpaqueMessageBuilder<CallerInfo> {
    public CallerInfoBuilder() {
        super(CallerInfo.DEFAULT_INSTANCE);
    }

    public CallerInfoBuilder setLoadedView(LoadedView loadedView) {
        // Clearing field 2 first keeps a single value, and the view is stored as its serialized
        // bytes, length-delimited.
        setUnknownFields(UnknownFieldSet.newBuilder(getUnknownFields()).clearField(2)
                .addField(2, UnknownFieldSet.Field.newBuilder().addLengthDelimited(loadedView.toByteString()).build()).build());
        return this;
    }
}
