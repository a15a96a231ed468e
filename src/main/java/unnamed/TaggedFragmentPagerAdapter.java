/*
 * Gathers each pager pass into one fragment transaction. instantiateItem and destroyItem open it
 * on first need and queue attach, add or detach on it. finishUpdate commits it and clears it, so
 * the pager must call finishUpdate to end each pass. The primary field marks the page whose
 * fragment has its options menu shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager of fragments, each added under the tag getFragmentTag gives (else one made from the
 * pager's id and the position), so a fragment already held under that tag is shown again rather
 * than made anew. A page that leaves the pager is detached, not removed.
 */
public abstract class TaggedFragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primary;

    public TaggedFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public String getFragmentTag(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        String tag = getFragmentTag(position);
        if (tag == null) {
            // The default tag depends only on the container id and the position: id 7 at position
            // 2 gives "android:switcher:7:2". The same page in the same container therefore finds
            // its earlier fragment again.
            tag = "android:switcher:" + container.getId() + ":" + position;
        }
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            this.transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            this.transaction.add(container.getId(), fragment, tag);
        }
        // Every page other than the primary one starts with its menu hidden; setPrimaryItem shows
        // it for the current page.
        if (fragment != this.primary) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        this.transaction.detach((Fragment) object);
        // Clearing primary means a fragment that is attached again later counts as a new primary
        // in setPrimaryItem and gets its menu shown again.
        if (object == this.primary) {
            this.primary = null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.primary) {
            if (this.primary != null) {
                this.primary.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            this.primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // The commit runs at once, so the queued adds, attaches and detaches take effect
            // before this returns. State loss is allowed, so a commit after the host has saved its
            // state is not rejected.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
