package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The shop grid of the home screen: one cell a tone, bound by ItemViewHolder2, clicks to the
 * listener.
 */
public final class ShopGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final ShopGridListener listener;

    public ShopGridAdapter(List items, ShopGridListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_grid_item, parent, false);
        view.setTag(R.id.shop_grid_binder, new ItemViewHolder2(view, listener));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder2) holder.itemView.getTag(R.id.shop_grid_binder)).bindItem((Song) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
