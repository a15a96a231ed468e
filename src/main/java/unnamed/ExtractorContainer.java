package unnamed;

/**
 * An extractor callback that LibraryDispatchingCallback stands for; the code calls none of its members.
 */
public interface ExtractorContainer {
}
