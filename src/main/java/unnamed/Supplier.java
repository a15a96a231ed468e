package unnamed;

/**
 * A supplier that LibraryDispatchingCallback stands for; the code calls none of its members.
 */
public interface Supplier {
}
