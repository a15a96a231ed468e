package unnamed;

/**
 * Calls the delegate once, under the lock, and then swaps in the sentinel; after that, get returns
 * the saved value.
 */
public final class MemoizingSupplier implements ObjectSupplier {
    public static final ConstantSupplier sentinel = new ConstantSupplier(3);
    public Object value;
    public final Object lock = new Object();
    public volatile ObjectSupplier delegate;

    public MemoizingSupplier(ObjectSupplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        ObjectSupplier current = this.delegate;
        ConstantSupplier done = sentinel;
        if (current != done) {
            synchronized (this.lock) {
                // Checks again under the lock so two threads racing on the first get run the
                // delegate only once.
                if (this.delegate != done) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // The volatile write comes after value is set, so a reader that sees the
                    // sentinel also sees value.
                    this.delegate = done;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object shown;
        Object obj = this.delegate;
        if (obj == sentinel) {
            shown = "<supplier that returned " + this.value + ">";
        } else {
            shown = obj;
        }
        return new StringBuilder("Suppliers.memoize(").append(shown).append(")").toString();
    }
}
