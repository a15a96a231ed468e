package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the messages of a repeated message field.
 */
public final class RepeatedBuilder {
    public final List messages = new ArrayList();

    public final void addMessage(ProtoMessage message) {
        messages.add(message);
    }
}
