/*
 * Lists two control event kinds; the static initializer pairs them with integer codes 0 and 5 in a
 * SparseArray.
 */
package unnamed;

import android.util.SparseArray;

public enum ControlEventType {
	NOT_SET,
	EVENT_OVERRIDE;

	static {
		SparseArray valueMap = new SparseArray();
		valueMap.put(0, NOT_SET);
		valueMap.put(5, EVENT_OVERRIDE);
	}
}
