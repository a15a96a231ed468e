/*
 * Binds a list of shops to grid cells. Each cell inflates shop_grid_item and shows the shop's
 * title; when tapped, it starts ShopSwipeTabActivity with the shop's id as the "shopId" extra.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altarel.mobile.android.rbtplus.ui.activity.ShopSwipeTabActivity;

import java.util.List;

/**
 * The shop grid of the home screen: one cell a shop, which opens the shop browser on that shop.
 */
public final class ShopGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is stored as passed and the cell count follows its size, so changes to it need an
     * adapter notification before they show.
     */
    public final List<Shop> items;
    public final ShopGridListener listener;

    public ShopGridAdapter(List<Shop> items, ShopGridListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_grid_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the inflated view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Shop shop = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(shop.getTitle());
        // The listener captures the shop bound at this position; rebinding the view replaces it.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                ShopSwipeTabActivity.newIntent(v.getContext()).putExtra("shopId", shop.getId())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
