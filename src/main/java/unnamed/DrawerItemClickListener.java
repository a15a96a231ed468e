package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen of the clicked drawer entry, or runs its action, and closes the drawer.
 */
public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final BaseNavActivity activity;

    public DrawerItemClickListener(BaseNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavDrawerItem item = activity.drawerAdapter.getItem(position);
        activity.drawerLayout.closeDrawers();
        if (item.intent != null) {
            activity.startActivity(item.intent);
        } else if (item.action != null) {
            item.action.run();
        }
    }
}
