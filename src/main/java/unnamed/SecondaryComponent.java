package unnamed;

/**
 * The second component of a Descriptor.
 */
public interface SecondaryComponent {
}
