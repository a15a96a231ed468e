package unnamed;

/**
 * Abstract base exposing a name and an enabled flag; holds no state.
 */
public abstract class NamedSource {
    public abstract String getName();

    public abstract boolean isEnabled();
}
