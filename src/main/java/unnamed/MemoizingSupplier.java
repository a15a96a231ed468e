/*
 * Wraps a Supplier so that its first successful result is cached, using double-checked locking on
 * a separate lock object. After that first call the volatile delegate is replaced by the sentinel,
 * and later calls return the stored value without locking.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class MemoizingSupplier implements Supplier {
    /**
     * Marks the computed state and is only compared by identity; get never calls it because both
     * checks exclude it.
     */
    public static final Supplier sentinel = () -> {
        throw new IllegalStateException();
    };
    public Object value;
    public final Object lock = new Object();
    public volatile Supplier delegate;

    public MemoizingSupplier(Supplier supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        Supplier current = this.delegate;
        Supplier done = sentinel;
        if (current != done) {
            synchronized (this.lock) {
                // The delegate is checked again under the lock so that two threads that both saw
                // the real delegate do not both call it. If the delegate throws, it stays in place
                // and the next get tries again.
                if (this.delegate != done) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // value is written before the volatile write to delegate, so any thread that
                    // reads the sentinel also sees value.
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
