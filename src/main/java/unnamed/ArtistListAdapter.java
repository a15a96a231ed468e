package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The artist rows of the search screen: one per tone found by artist, showing its artist.
 */
public final class ArtistListAdapter extends ItemHolder {
    public ArtistListAdapter(Context context) {
        super(context, R.layout.row_header);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        ((TextView) view.findViewById(R.id.txtSectionTitle)).setText(((Song) getItem(position)).getArtist());
        return view;
    }
}
