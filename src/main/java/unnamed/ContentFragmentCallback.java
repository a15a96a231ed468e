package unnamed;

/**
 * The answer to a ContentFragment's request; TaskRunnable kind 8 reloads the screen from it.
 */
public final class ContentFragmentCallback {
    public final ContentFragment fragment;

    public ContentFragmentCallback(ContentFragment fragment) {
        this.fragment = fragment;
    }
}
