package unnamed;

/**
 * The repeated field handlers of the lite and the full runtime.
 */
public final class ListFieldHandlers {
    public static final ListFieldHandler lite = new ListFieldHandler(true);
    public static final ListFieldHandler full = new ListFieldHandler(false);

    private ListFieldHandlers() {
    }
}
