package unnamed;

/**
 * Adds no members to SpecBase. INSTANCE is created once when the class loads.
 */
public final class NoOpSpec extends SpecBase {

  /**
   * The shared instance.
   */
  public static final NoOpSpec INSTANCE = new NoOpSpec();


}
