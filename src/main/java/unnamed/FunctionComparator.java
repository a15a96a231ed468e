/*
 * Orders objects by applying a key function to each and comparing the keys with a wrapped
 * Ordering. Two such comparators are equal when both the function and the ordering are equal.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Arrays;

public final class FunctionComparator extends Ordering
    implements Serializable
{
    public final Function keyFunction;
    public final Ordering ordering;

    public FunctionComparator(Function keyFunction, Ordering ordering)
    {
        this.keyFunction = keyFunction;
        this.ordering = ordering;
    }

    public int compare(Object left, Object right)
    {
        // The function runs on both arguments at every comparison. Example: with a length function
        // and natural ordering, "abc" against "de" compares 3 with 2 and returns a positive value.
        return ordering.compare(keyFunction.apply(left), keyFunction.apply(right));
    }

    public boolean equals(Object object)
    {
        if (object == this) {
            return true;
        }
        if (object instanceof FunctionComparator) {
            FunctionComparator that = (FunctionComparator) object;
            return (keyFunction.equals(that.keyFunction)) && (ordering.equals(that.ordering));
        }
        return false;
    }

    public int hashCode()
    {
        // Hashes the same two components that equals compares, so equal comparators hash alike.
        return Arrays.hashCode(new Object[]{keyFunction, ordering});
    }

    public String toString()
    {
        // Example output: an ordering printed as Ordering.natural() with a key function f renders
        // as Ordering.natural().onResultOf(f).
        return ordering + ".onResultOf(" + keyFunction + ")";
    }
}
