package unnamed;

import android.os.Bundle;

import com.google.protobuf.MessageLite;

/**
 * A list screen whose answer is the user's profile: the profile shown is kept, a profile equal to
 * it is not shown again, a screen that comes back loads it again, and a screen that retains its
 * state keeps it across recreation.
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

    /** Whether data is the profile shown, compared by content: the app's messages declare no fields to protobuf's equals. */
    public final boolean isSameData(Object data) {
        return data instanceof MessageLite && this.shownData instanceof MessageLite
                && ((MessageLite) data).toByteString().equals(((MessageLite) this.shownData).toByteString());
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

    /** A screen coming back to the front after it showed a profile loads it again, so a profile changed meanwhile is shown. */
    @Override
    public void onResume() {
        super.onResume();
        if (this.lastLoadTime > 0) {
            reload();
        }
    }
}
