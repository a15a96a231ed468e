package unnamed;

/**
 * The base of specs such as NoOpSpec.
 */
public abstract class SpecBase {
}
