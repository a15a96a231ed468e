package unnamed;

/**
 * A media source callback that LibraryDispatchingCallback stands for; the code calls none of its members.
 */
public interface MediaSourceInfo {
}
