/*
 * Abstract base requiring a child-view lookup by id and a boolean canHandle check from subclasses.
 */
package unnamed;

import android.view.View;

public abstract class ViewHolderBase {
    public abstract View getChildView(int viewId);

    public abstract boolean canHandle();
}
