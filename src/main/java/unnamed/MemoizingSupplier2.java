/*
 * Caches the first result of the wrapped supplier so later calls skip the delegate, using a
 * volatile flag checked before and after taking a lock. Serialization keeps only the delegate, so
 * a deserialized copy computes its value again.
 */
package unnamed;

import com.google.common.base.Supplier;
import java.io.Serializable;

public final class MemoizingSupplier2 implements Supplier,
                                             Serializable
{
    public final transient Object lock = new Object();
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier2(Supplier delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public Object get()
    {
        // A 2-check idiom.
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    // Setting the flag after storing value means any reader that sees true also
                    // sees the stored value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    private Object readResolve()
    {
        return new MemoizingSupplier2(delegate);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Suppliers.memoize(");
        // Shows the cached value once computed, otherwise the delegate.
        sb.append((initialized) ? (new StringBuilder("<supplier that returned ").append(value).append(">")) : delegate);
        sb.append(")");
        return sb.toString();
    }
}
