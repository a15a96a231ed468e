package unnamed;

import android.content.Context;
import android.view.View;

/**
 * What a flip tile shows: its front image and its back view, made from the back layout.
 */
public interface FlipItemViewDelegate {
    int getBackLayoutId();

    ItemListener createBackViewHolder(View view, ItemClickListener listener);

    void bindFront(FrontViewBinder binder, Object item);

    void onItemFlipped(Context context, Object item);
}
