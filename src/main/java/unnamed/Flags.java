/*
 * Immutable value holder whose no-argument constructor sets zero and false.
 */
package unnamed;

public final class Flags {
    public final int value;
    public final boolean enabled;
    public Flags() {
        super();
        value = 0;
        enabled = false;
    }
}
