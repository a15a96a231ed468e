/*
 * Pairs a value class with a wrapper class so the pair can serve as a map key: equality and hash
 * cover both classes, and of() makes a pair whose wrapper is Unwrapped.
 */
package unnamed;

public final class ClassPair {
    public static ClassPair of(Class valueClass) {
        return new ClassPair(Unwrapped.class, valueClass);
    }

    public final Class wrapperClass;
    public final Class valueClass;

    public ClassPair(Class wrapperClass, Class valueClass) {
        this.wrapperClass = wrapperClass;
        this.valueClass = valueClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClassPair that = (ClassPair) o;
        return valueClass.equals(that.valueClass) && wrapperClass.equals(that.wrapperClass);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the value class's hash plus the wrapper's hash, the usual two-field
        // combination.
        int hash = valueClass.hashCode();
        hash = 31 * hash + wrapperClass.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // Unwrapped pairs print as the value class name alone, and others as "@", the wrapper
        // name, a space and the value name.
        if (wrapperClass == Unwrapped.class) {
            return valueClass.getName();
        }
        return "@" + wrapperClass.getName() + " " + valueClass.getName();
    }
}
