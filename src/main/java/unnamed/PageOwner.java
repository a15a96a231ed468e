package unnamed;

/**
 * What a SetupTask loads for: a paged list (PagedListModel) or a request source.
 */
public interface PageOwner {
}
