package unnamed;

import java.util.Map;

/**
 * An extension entry whose value is still to be parsed. No extension is parsed lazily here, so
 * none is made; PlatformBridge's extension writer refuses one.
 */
public interface DeferredEntry extends Map.Entry {
}
