package unnamed;

/**
 * The instance factories of the lite and the full runtime.
 */
public final class InstanceFactories {
    public static final InstanceFactory lite = new InstanceFactory(true);
    public static final InstanceFactory full = new InstanceFactory(false);

    private InstanceFactories() {
    }
}
