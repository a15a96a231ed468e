/*
 * Result event that passes base kind 1 for variant 1, or 2 for any other variant.
 */
package unnamed;

import android.os.Bundle;

public final class ResultEvent2 extends BaseResultEvent {
	public final int variant;

	public ResultEvent2(int code, Bundle bundle, int variant) {
		super(code, variant == 1 ? 1 : 2, bundle);
		this.variant = variant;
	}
}
