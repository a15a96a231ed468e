/*
 * Tone picker screen built from three sections in a fixed order: a header, a preview row and the
 * tone list. An ad row is added when the playlist size setting is 0. Loaded songs are filtered to
 * the unexpired ones before they fill the list. Tapping a song, or the shuffle view, returns
 * RESULT_OK with a matching action to the calling activity and closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ToneSettingsFragment extends LibraryListFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    @Override
    public final void onResult(Object data, ListAdapter adapter) {
        Collection items = (Collection) ((ItemInfo) data).items;
        ArrayList list = new ArrayList<>();
        long nowMillis = System.currentTimeMillis();

        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Song song = (Song) iter.next();
            // Keeps songs with no expiry or with an expiry strictly later than now. A song whose
            // expiry equals the current millisecond is dropped.
            if (!song.hasExpiry() || song.expiry > nowMillis) {
                list.add(song);
            }
        }

        // Index 2 is the tone list (ItemHolder here, the selectable list in the shuffle screen),
        // the third adapter added in createAdapter after the header and preview. Reordering that
        // list breaks this cast.
        ArrayListAdapter itemListener = (ArrayListAdapter) ((ItemAdapter) adapter).getSection(2);
        itemListener.setItems(list);
        onItemsLoaded(list);
    }
    /**
     * Hook that runs after the filtered list is shown; it does nothing by default.
     */
    public void onItemsLoaded(ArrayList list) {
    }

    /**
     * Clicks on views outside the list; none by default.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * The order of sections matters, because onResult finds the tone list by its position.
     */
    @Override
    public ItemAdapter createAdapter(Context context) {
        List adapters = new ArrayList<>();
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View headerView = layoutInflater.inflate(2131624088, (ListView) this.listView, false);
        ((TextView) headerView.findViewById(R.id.title)).setText(getText(2131952363));
        adapters.add(new SingleViewAdapter(headerView, false));

        View previewView = layoutInflater.inflate(2131624131, (ListView) this.listView, false);
        ((TextView) previewView.findViewById(2131428217)).setText(2131952112);
        adapters.add(new SingleViewAdapter(previewView, false));

        adapters.add(new ItemHolder(context, 2131624116));

        // The ad row goes last, after the tone list, so the list stays at index 2.
        if (ConfigKeys.maxPlaylistSize.getInt() == 0) {
            View microAdView = layoutInflater.inflate(2131624222, (ListView) this.listView, false);
            adapters.add(new SingleViewAdapter(microAdView, true));
        }

        return new ItemAdapter(adapters);
    }
    @Override
    public final String getTitle() {
        // The title is a format string filled with the settingType argument.
        return getString(2131952664, getArguments().getString("settingType"));
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long id) {
        Object item = adapterView.getItemAtPosition(i);

        if (item instanceof Song) {
            Song song = (Song) item;
            Analytics analytics = Analytics.getInstance();
            song.getTitle();
            analytics.getClass();
            Intent intent = new Intent();
            intent.putExtra("selectedTone", song.getId());
            intent.setAction("com.altarel.mobile.android.rbtplus.TONE_SELECTED");
            Activity activity = requireActivity();
            // -1 is Activity.RESULT_OK. The selected tone's id goes back under "selectedTone".
            activity.setResult(-1, intent);
            activity.finish();
        }
        else if (view.getId() == R.id.shuffle) {
            Analytics.getInstance().getClass();

            Intent intent = new Intent();
            intent.setAction("com.altarel.mobile.android.rbtplus.SHUFFLE_SELECTED");
            Activity activity = requireActivity();
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
