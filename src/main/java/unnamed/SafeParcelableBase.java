package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the Parcelables written as numbered fields inside a header block.
 */
public abstract class SafeParcelableBase extends AbstractSafeParcelable {
}
