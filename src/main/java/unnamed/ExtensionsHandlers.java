package unnamed;

/**
 * The extension handlers of the lite and the full runtime (the full one is present with the full runtime).
 */
public final class ExtensionsHandlers {
    public static final ExtensionsHandler lite = new ExtensionsHandler(true);
    public static final ExtensionsHandler full = new ExtensionsHandler(false);

    private ExtensionsHandlers() {
    }
}
