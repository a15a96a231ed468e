package unnamed;

/**
 * A supplier that DispatchingCallback2 stands for; the code calls none of its members.
 */
public interface Supplier {
}
