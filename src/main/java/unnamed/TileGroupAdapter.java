/*
 * Shows each TileGroup as a list row: getView inflates or reuses the row, sets its title and gives
 * its RecyclerView a new horizontal adapter over that group's tiles. Each tile shows its landing
 * page's title, and a tap hands the page and the tile itself to the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows of home tiles: each group's title over a horizontal list of its tiles, three to a screen
 * width.
 */
public final class TileGroupAdapter extends GroupListAdapter<TileGroup> {
    public final Activity activity;
    public final TileClickListener listener;
    public final int screenWidth;

    public TileGroupAdapter(Activity activity, TileClickListener listener, int screenWidth) {
        this.activity = activity;
        this.listener = listener;
        this.screenWidth = screenWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.tile_group, parent, false);
        TileGroup group = getItem(position);
        ((TextView) view.findViewById(R.id.item_list_title)).setText(group.title);
        RecyclerView recycler = view.findViewById(R.id.item_recycler);
        // A new layout manager and adapter are set on every bind, so a reused row drops the tiles
        // of its previous group; the inner adapter reads the group captured here.
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View tile = LayoutInflater.from(activity).inflate(R.layout.tile_item, parent, false);
                // Integer division: a screenWidth of 1080 gives tiles 360 pixels wide, three to
                // the visible row, whatever width the layout declares.
                tile.getLayoutParams().width = screenWidth / 3;
                return new RecyclerView.ViewHolder(tile) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Tile tile = group.tiles.get(position);
                ((TextView) holder.itemView).setText(tile.page.title);
                // The tile goes in as the TileAction, so the listener can ask it for the shop or
                // search screen its tag names.
                holder.itemView.setOnClickListener(v -> listener.onTileClick(tile.page, tile));
            }

            @Override
            public int getItemCount() {
                return group.tiles.size();
            }
        });
        return view;
    }
}
