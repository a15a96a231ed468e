package unnamed;

/**
 * The base of a request's options, made over a config (DEFAULT_CONFIG unless one is given).
 */
public abstract class OptionsBase {
    public static final Object DEFAULT_CONFIG = new Object();

    public final Object config;

    protected OptionsBase(Object config) {
        this.config = config;
    }
}
