package unnamed;

/**
 * Marks a ClassPair whose value class stands unqualified (with no wrapper).
 */
public @interface Unwrapped {
}
