package unnamed;

/** Simple Holder for a reference to a payload object. */
public final class PayloadHolder {

  /** Holds the reference. */
  public final Payload value;

  /**
   * Stores the reference as given, with no copy or null check.
   */
  public PayloadHolder(Payload value) {
    this.value = value;
  }

}
