/*
 * Key object that wraps one string and compares by value through IntentUtils.equal; EMPTY wraps
 * null.
 */
package unnamed;

import java.util.Arrays;

public final class StringKey implements Options {
    public final String value;
    public StringKey(final String value) {
        this.value = value;
    }

    public static final StringKey EMPTY = new StringKey(null);

    @Override
    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof StringKey)) {
            return false;
        }
        final StringKey other = (StringKey) object;
        return IntentUtils.equal(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Hash of a one-element array, which is 31 plus the string's hash, or 31 for null.
        return Arrays.hashCode(new Object[] { this.value });
    }
}
