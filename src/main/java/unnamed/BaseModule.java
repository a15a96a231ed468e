package unnamed;

import java.util.Set;

/**
 * A module made of a set of entries.
 */
public abstract class BaseModule {
    public final Set entries;

    public BaseModule(Set entries) {
        this.entries = entries;
    }
}
