package unnamed;

import java.util.List;

/**
 * A list of raw values, read through ReadOnlyListIterator.
 */
public final class RawList {
    public final List list;

    public RawList(List list) {
        this.list = list;
    }
}
