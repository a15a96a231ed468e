package unnamed;

import java.util.List;

/**
 * A list of strings, read through ReadOnlyListIterator.
 */
public final class StringList {
    public final List list;

    public StringList(List list) {
        this.list = list;
    }
}
