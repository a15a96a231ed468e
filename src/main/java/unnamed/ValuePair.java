/*
 * Holds two final, possibly null references and compares pairs by both elements in order, so a
 * pair can serve as a key in hash-based collections.
 */
package unnamed;

import java.util.Objects;

public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ValuePair)) {
            return false;
        }

        final ValuePair otherPair = (ValuePair) other;
        return Objects.equals(otherPair.first, this.first)
			&& Objects.equals(otherPair.second, this.second);
    }

    @Override
    public final int hashCode() {
        // XOR of both element hashes, with null counting as 0; swapping first and second keeps the
        // hash while equals still tells the pairs apart.
        return (this.first == null ? 0 : this.first.hashCode())
			^ (this.second == null ? 0 : this.second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
