package unnamed;

/**
 * Makes new message instances from a default instance, for the lite or the full runtime.
 */
public final class InstanceFactory {
    public final boolean lite;

    public InstanceFactory(boolean lite) {
        this.lite = lite;
    }
}
