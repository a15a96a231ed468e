/*
 * Abstract base for corner treatments of the Material shape library.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;


public abstract class AbstractPrimitive extends CornerTreatment {
	protected AbstractPrimitive() {
		super();
	}
}
