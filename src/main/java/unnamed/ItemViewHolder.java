/*
 * Binds one list row to its title, image and play/stop icon, either as a playlist (view type 0) or
 * as a content item (any other type). The bound item is kept so that rebinding the same object
 * skips reloading. onClick reads the bound item back, so bind must run before any click. Tapping
 * the icon toggles the shared playback controller: it stops whatever is playing, or it starts this
 * item's URL and registers this holder for state changes. Those state changes swap the icon
 * between the play and stop images.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.android.volley.toolbox.ImageLoader;

public final class ItemViewHolder implements View.OnClickListener, PlaybackStateListener, ItemListener {
    public final BetterNetworkImageView imageView;
    public final TextView titleView;
    public final ImageView actionIcon;
    public Parcelable boundItem;
    public final ItemClickListener listener;
    public final int viewType;

    /**
     * Type 1 layouts must contain the clickable view, while other types skip it when it is absent.
     * Every type needs the play/stop icon, which gets this holder as its click listener.
     */
    public ItemViewHolder(final View view, final ItemClickListener listener, int mode) {
        super();
        this.viewType = mode;
        if (mode != 1) {
            this.titleView = (TextView)view.findViewById(R.id.title);
            this.imageView = (BetterNetworkImageView)view.findViewById(R.id.image);
            this.actionIcon = (ImageView)view.findViewById(R.id.play_stop_icon);
            this.actionIcon.setOnClickListener(this);
            final View clickable = view.findViewById(R.id.clickable);
            if (clickable != null) {
                clickable.setOnClickListener(this);
            }
            this.listener = listener;
            return;
        }
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.imageView = (BetterNetworkImageView)view.findViewById(R.id.image);
        this.actionIcon = (ImageView)view.findViewById(R.id.play_stop_icon);
        this.actionIcon.setOnClickListener(this);
        view.findViewById(R.id.clickable).setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public final void bind(final int n, final Object o) {
        final int viewType = this.viewType;
        TextView titleView = this.titleView;
        BetterNetworkImageView imageView = this.imageView;
        switch (viewType) {

            case 0:
                final Playlist playlist = (Playlist)o;
                boolean b;
                // The check uses identity, not equality: only a different object triggers a
                // reload, so an equal but new playlist instance still refreshes.
                if ((Playlist)this.boundItem != playlist) {
                    b = true;
                } else {
                    b = false;
                }
                if (b) {
                    // The image view may be absent from the layout, and the title is still
                    // updated.
                    if (imageView != null) {
                        imageView.url = playlist.imageUrl;
                        // Clearing the default-image flag makes loadImage fetch the new image
                        // instead of keeping the old one.
                        imageView.useDefaultImage = false;
                        imageView.loadImage(false);
                    }
                    this.boundItem = playlist;
                    titleView.setText(playlist.title);
                }
                break;
            default:
                // Any type other than 0 is treated as a content item, including type 1.
                final ContentItem contentItem = (ContentItem)o;
                if ((ContentItem)this.boundItem != contentItem) {
                    if (imageView != null) {
                        final ImageLoader api = RbtPlusApplication.instance.getApiClient();
                        // The image id goes through ImageUrlHelper.resolve, and the image loads
                        // with the application client's image loader.
                        imageView.setImageUrl(ImageUrlHelper.resolve(contentItem.imageId), api);
                    }
                    this.boundItem = contentItem;
                    titleView.setText(contentItem.title);
                }
                break;
        }
    }

    @Override
    public final void onClick(final View view) {
        final int viewType = this.viewType;
        final ItemClickListener listener = this.listener;
        switch (viewType) {
            case 0:
                if (view.getId() == R.id.play_stop_icon) {
                    final PlaybackController controller = PlaybackController.getInstance();
                    boolean b = false;
                    // Any current source counts as playing, even one started from another row, so
                    // tapping this icon then stops it instead of starting this playlist.
                    if (controller.currentSource != null) {
                        b = true;
                    }
                    if (b) {
                        controller.stop();
                    } else {
                        controller.play(((Playlist)this.boundItem).item.url);
                        // The listener is set only after play starts, so this holder's icon
                        // follows state changes for the item it started.
                        controller.setListener(this);
                    }
                } else if (listener != null) {
                    // Other clicks, such as on the clickable area, go to the item listener with
                    // the bound playlist. A null listener ignores them.
                    listener.onItemClick(view, (Playlist)this.boundItem);
                }
                break;
            default:
                if (view.getId() == R.id.play_stop_icon) {
                    final PlaybackController controller2 = PlaybackController.getInstance();
                    boolean b2 = false;
                    if (controller2.currentSource != null) {
                        b2 = true;
                    }
                    if (b2) {
                        controller2.stop();
                    } else {
                        // Content items play from getPlaybackUrl, while playlists use their item's
                        // url field.
                        controller2.play(((ContentItem)this.boundItem).getPlaybackUrl());
                        controller2.setListener(this);
                    }
                } else if (listener != null) {
                    listener.onItemClick(view, (ContentItem)this.boundItem);
                }
                break;
        }
    }

    @Override
    public final void onPlaybackStateChanged(final PlaybackState playbackState) {
        final int viewType = this.viewType;
        final ImageView actionIcon = this.actionIcon;
        switch (viewType) {
            case 0:
                final int stop_button = R.drawable.play_button_play_gr;
                // Any state other than IDLE shows the stop image, and IDLE returns the icon to the
                // play image. Both view types behave the same here.
                if (playbackState != PlaybackState.IDLE) {
                    actionIcon.setImageResource(R.drawable.play_button_stop_gr);
                } else {
                    actionIcon.setImageResource(stop_button);
                }
                break;
            default:
                final int stop_button2 = R.drawable.play_button_play_gr;
                if (playbackState != PlaybackState.IDLE) {
                    actionIcon.setImageResource(R.drawable.play_button_stop_gr);
                } else {
                    actionIcon.setImageResource(stop_button2);
                }
                break;
        }
    }
}
