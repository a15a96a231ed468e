package unnamed;

/**
 * The map field handlers of the lite and the full runtime.
 */
public final class MapFieldHandlers {
    public static final MapFieldHandler lite = new MapFieldHandler(true);
    public static final MapFieldHandler full = new MapFieldHandler(false);

    private MapFieldHandlers() {
    }
}
