/*
 * Singleton ObjectEncoder tied to a "clientMetrics" field descriptor; encode rejects a null object
 * through Preconditions before casting its second argument to the encoder context.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ClientMetricsConfigurator implements ObjectEncoder {
  public static final ClientMetricsConfigurator INSTANCE = new ClientMetricsConfigurator();

  static {
    FieldDescriptor.of("clientMetrics");
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    Preconditions.checkNotNull(obj);
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }
}
