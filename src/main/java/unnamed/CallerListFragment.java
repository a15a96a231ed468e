/*
 * Lists callers as single-select contact items. buildItems turns each caller entry into a
 * ContactItem and adds song details when the entry has a loaded view. Tapping an item opens
 * CallerSettingsActivity for it, and the add action opens PickContactActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.altarel.mobile.android.rbtplus.ui.activity.CallerSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.PickContactActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CallerListFragment extends BaseListFragment {

    public CallerListFragment() {
        super(2131231027, 2131952306);
    }

    public boolean isSingleSelect() {
        return true;
    }

    @Override
    public void onAddClicked() {
        Intent intent = new Intent(requireContext(), PickContactActivity.class);
        intent.setAction(null);
        intent.putExtra("checks", 7);
        intent.putExtra("trackingId", 2131952460);
        startActivity(intent);
    }

    @Override
    public final String getTitle() {
        return getString(2131952477);
    }


    @Override
    public final ArrayList buildItems(ContactData data) {
        ArrayList items = new ArrayList<>();
        // An entry count of zero or less yields an empty list.
        if (data.getEntryCount() > 0) {
            for (CallerInfo entry: (List<CallerInfo>) data.entries) {
                // Name and id come from the entry's member. Entries without a loaded view are
                // added without song, toneType or currentSong being assigned.
                ContactItem item = new ContactItem(entry.member.getName(), entry.member.getId(), 0, 1);

                LoadedView loadedView = entry.loadedView;
                if (loadedView != null) {
                    // song comes from pickNextSong and currentSong from findSongByName, both
                    // called with the same data and loaded view.
                    Song song = RbtHelper.pickNextSong(data, loadedView);
                    ToneType toneType = loadedView.toneInfo.type;
                    item.song = song;
                    item.toneType = toneType;
                    item.currentSong = RbtHelper.findSongByName(data, loadedView);
                }
                else {
                    Random rand = RbtHelper.random;
                }

                items.add(item);
            }
        }
        return items;
    }

    @Override
    public final void onItemSelected(ContactItem item) {
        Activity activity = requireActivity();
        activity.startActivity(CallerSettingsActivity.createIntent(activity, item));
    }
}
