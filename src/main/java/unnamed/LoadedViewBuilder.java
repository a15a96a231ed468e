package unnamed;

/**
 * Builder of LoadedView.
 */
public final class LoadedViewBuilder extends OpaqueMessageBuilder<LoadedView> {
    public LoadedViewBuilder() {
        super(LoadedView.DEFAULT_INSTANCE);
    }
}
