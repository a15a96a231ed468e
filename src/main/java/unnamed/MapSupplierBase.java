package unnamed;

import java.util.Map;

/**
 * Makes the map that holds a multimap's keys.
 */
public abstract class MapSupplierBase {
    public abstract Map createMap();
}
