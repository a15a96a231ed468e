package unnamed;

/**
 * A list that loads page by page: the page loaded last, and the request of a page.
 */
public abstract class PagedListModel implements PageOwner {
    public int currentPage;

    public LoadArgs pageArgs(int page) {
        return new LoadArgs(page);
    }

    public abstract ServerRequest createPageRequest(LoadArgs args);
}
