/*
 * Supplies a list of items and builds a display object from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ItemProvider {

    Object createDisplayObject(Context context);

    List getItems();

}
