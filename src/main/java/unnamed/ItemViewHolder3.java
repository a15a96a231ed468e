/*
 * View holder for a list item showing a title and an image; bind stores the item, sets the title
 * and loads the image, and a click is reported to the listener together with the last bound item.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3 implements ItemListener, View.OnClickListener {
    public final TextView titleView;
    public final ImageView imageView;
    public final ItemClickListener listener;

    /**
     * Set by bind and read by onClick; it stays null until bind is first called.
     */
    public ContentItem item;

    public ItemViewHolder3(View itemView, ItemClickListener listener){
        this.listener = listener;
        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.iv);
        // Only the loading progress bar view gets the click listener, not the whole item view.
        itemView.findViewById(R.id.loading_progress_bar).setOnClickListener(this);
    }

    @Override
    public void bind(int position, Object object) {
        item = (ContentItem) object;
        titleView.setText(item.getTitle());
        ImageLoader.load(imageView, item.getImageUrl(), item.getTitle(), true);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(v, item);
    }
}
