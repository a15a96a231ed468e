package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A row of a track settings list (rbtplus_pick_settings_list_item): the row, its check icon and
 * its title.
 */
public class SettingsItemHolder extends ListItemHolder {
    public final View root;
    public final View checkIcon;
    public final TextView title;

    public SettingsItemHolder(View itemView) {
        super(itemView);
        this.root = itemView;
        this.checkIcon = itemView.findViewById(R.id.check_icon);
        this.title = itemView.findViewById(R.id.title);
    }
}
