package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts a Component from the types it provides: the main one and any more.
 */
public final class ComponentBuilder {
    public final Set<ClassPair> providedTypes = new HashSet<>();

    public ComponentBuilder(ClassPair type, ClassPair[] moreTypes) {
        providedTypes.add(type);
        Collections.addAll(providedTypes, moreTypes);
    }

    public ComponentBuilder(Class type, Class[] moreTypes) {
        providedTypes.add(ClassPair.of(type));
        for (Class moreType : moreTypes) {
            providedTypes.add(ClassPair.of(moreType));
        }
    }
}
