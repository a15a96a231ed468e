/*
 * An OptionsBase built on OptionsBase.DEFAULT_CONFIG whose header, query parameter, cookie and
 * attribute maps are all empty, with EMPTY as one shared instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Empty {@link OptionsBase} implementation.
 *
 */
public final class EmptyRequestOptions extends OptionsBase {

    /** Shared instance. */
    public static final EmptyRequestOptions EMPTY = new EmptyRequestOptions();

    /**
     * Collections.emptyMap is immutable, so a put on any of these four maps throws
     * UnsupportedOperationException.
     */
    public final Map headers = Collections.emptyMap();
    public final Map queryParams = Collections.emptyMap();
    public final Map cookies = Collections.emptyMap();
    public final Map attributes = Collections.emptyMap();

    public EmptyRequestOptions() {
        super(OptionsBase.DEFAULT_CONFIG);
    }

}
