package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The entries that a default module starts with: none.
 */
public final class Modules {
    private Modules() {
    }

    public static Set createDefault() {
        return new HashSet();
    }
}
