package unnamed;

/**
 * The arguments of a page load: the page asked for.
 */
public final class LoadArgs {
    public final int page;

    public LoadArgs(int page) {
        this.page = page;
    }
}
