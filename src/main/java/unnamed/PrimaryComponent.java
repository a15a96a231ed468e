package unnamed;

/**
 * The first component of a Descriptor.
 */
public interface PrimaryComponent {
}
