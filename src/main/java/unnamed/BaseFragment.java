package unnamed;

import android.os.Bundle;

/**
 * A list screen whose answer is the user's profile: the profile shown is kept, a profile equal to
 * it is not shown again, and a screen that retains its state keeps it across recreation.
 */
public abstract class BaseFragment extends RequestListFragment<ContactData, ItemAdapter> implements FragmentContract {
    /** When the profile shown was shown (ms since the epoch); 0 until then. */
    public long lastLoadTime;
    public Object shownData;

    /** Whether the fragment instance is kept across its activity's recreation. */
    public boolean retainsState() {
        return false;
    }

    /** A newly loaded profile. */
    public void onDataChanged(Object data) {
        showData(data);
    }

    public final boolean isSameData(Object data) {
        return data != null && data.equals(this.shownData);
    }

    public final void showData(Object data) {
        this.shownData = data;
        this.lastLoadTime = System.currentTimeMillis();
        present(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(retainsState());
    }
}
