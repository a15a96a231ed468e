package unnamed;

import java.util.HashMap;

/**
 * A vector image's named parts (the renderer, groups and paths) by their names.
 */
public final class NameMap extends HashMap<String, Object> {
}
