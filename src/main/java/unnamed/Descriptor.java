/*
 * Immutable holder that pairs a primary and a secondary component with an int index; it has no
 * behavior of its own.
 */
package unnamed;

public final class Descriptor {
    public final PrimaryComponent primary;
    public final SecondaryComponent secondary;
    public final int index;
    
    public Descriptor(final PrimaryComponent primary, final SecondaryComponent secondary, final int index) {
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
    }
}
