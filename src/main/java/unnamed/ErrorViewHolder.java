package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The views of R.layout.view_loading_error, found in the container it was inflated into.
 */
public final class ErrorViewHolder {
    public final View retryButton;
    public final TextView titleView;
    public final TextView messageView;

    public ErrorViewHolder(View container) {
        retryButton = container.findViewById(R.id.retry);
        titleView = container.findViewById(R.id.title);
        messageView = container.findViewById(R.id.message);
    }
}
