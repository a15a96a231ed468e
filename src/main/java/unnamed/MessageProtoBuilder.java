package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a MessageProto. bits records what was set: 0x1 the name, 0x20 that extensionRanges is
 * this builder's own list. Ranges go to extensionRangesBuilder instead where there is one.
 */
public final class MessageProtoBuilder {
    public int bits;
    public Object name = "";
    public List extensionRanges = Collections.emptyList();
    public RepeatedBuilder extensionRangesBuilder;

    /**
     * Tells the builder's parent of a change; these builders have none.
     */
    public final void onChanged() {
    }

    public final MessageProto buildPartial() {
        List ranges = extensionRangesBuilder != null ? extensionRangesBuilder.messages : extensionRanges;
        return new MessageProto(name, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.unmodifiableList(new ArrayList(ranges)), Collections.emptyList());
    }
}
