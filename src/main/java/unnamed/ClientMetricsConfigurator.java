package unnamed;

public final class ClientMetricsConfigurator implements ObjectEncoder {
  /**
   * Shared instance. The class keeps no state.
   */
  public static final ClientMetricsConfigurator INSTANCE = new ClientMetricsConfigurator();

  static {
    FieldDescriptor.of("clientMetrics");
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    Preconditions.checkType(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }
}
