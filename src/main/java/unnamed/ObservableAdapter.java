/*
 * Base for a page adapter. Subclasses give the page count, create and destroy page objects in a
 * container, and match views to those objects. Save, restore, title and update hooks default to
 * doing nothing or returning null.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ObservableAdapter {

    /**
     * Observers that register here are told when the data set changes.
     */
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public CharSequence getPageTitle(int pageIndex) {
        return null;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void setPrimaryItem(int position, Object object) {

    }

    public void startUpdate(ViewGroup container) {

    }

    public void endUpdate() {

    }

    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }
}
