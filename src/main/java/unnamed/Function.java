package unnamed;

/**
 * Maps a value to another (LibraryDispatchingCallback's kinds: a database to its active contexts).
 */
public interface Function {
    Object apply(Object value);
}
