/*
 * Binds one Song to a row view and routes the row's clicks. The constructor looks up optional
 * child views once and picks the badge drawables from the badge's comma-separated tag. bindItem
 * then fills the title, artist, credit or price text, action label, schedule date, artwork and
 * badge from the song. Tapping the badge or the clickable area queues the song with
 * SelectionManager, with this holder as the listener. SelectionManager later reports playback
 * changes through onPlaybackStateChanged, which swaps the badge between its active and pending
 * drawables; other clicks go to the supplied ItemClickListener with the bound song.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.android.volley.toolbox.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class SongViewHolder
        implements ItemBinder,
        View.OnClickListener,
        ItemListener {

    /**
     * Each of these views that exists in the layout gets this holder as its click listener;
     * onClick forwards every one of them to the item listener.
     */
    public static final int[] ACTION_BUTTON_IDS = new int[]{
            R.id.imgTrashCan, R.id.imgEducationIcon,
            R.id.preview_audio, R.id.preview_video,
            R.id.promote, R.id.action, R.id.cancel_schedule
    };

    public final int activeBadgeRes;
    public final int clearBadgeRes;
    public final TextView creditView;
    public final TextView dateView;
    public final BetterNetworkImageView artworkView;
    public final Button actionButton;
    public final ItemClickListener listener;
    public final int pendingBadgeRes;
    public final ImageView badgeView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The last bound song; bindItem compares against it by identity to skip rebinding the same
     * object.
     */
    public Song item;

    public SongViewHolder(final View view, final ItemClickListener listener) {
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        creditView = (TextView) view.findViewById(R.id.credit);
        dateView = (TextView) view.findViewById(R.id.date);

        boolean highlight = "selected".equals(view.getTag());
        View actionView = view.findViewById(R.id.action);
        actionButton = actionView instanceof Button ? (Button) actionView : null;

        if (actionButton != null) {
            // Done once at construction: bindItem only rewrites the label when the application has
            // no state, so with state the button keeps this text.
            if (RbtPlusApplication.instance.hasState()) {
                actionButton.setText(R.string.action_accept);
            }
        }

        artworkView = (BetterNetworkImageView) view.findViewById(R.id.artwork);

        if (artworkView != null) {
            artworkView.setErrorImageResId(R.drawable.ic_stock_default_artwork);
            artworkView.setDefaultImageResId(R.drawable.ic_stock_default_artwork);
        }

        int pendingBadgeRes = R.drawable.ic_pending;
        // Zero means no clear drawable, and bindItem then hides the badge for a song without tabs.
        int clearBadgeRes = 0;
        int activeBadgeRes = R.drawable.ic_active;

        badgeView = (ImageView) view.findViewById(R.id.badge);
        if (badgeView != null) {
            Object tag = badgeView.getTag();
            if (tag instanceof String) {
                // "bigOverlay" is checked first and wins if both words appear; for example, a tag
                // of "overlayOnly,x" selects the small drawables including the clear one, while
                // "bigOverlay,overlayOnly" selects the big ones and leaves the clear drawable at
                // zero.
                String[] array = ((String) tag).split(",");
                List tags = Arrays.asList(array);

                if (tags.contains("bigOverlay")) {
                    activeBadgeRes = R.drawable.ic_overlay_active_big;
                    pendingBadgeRes = R.drawable.ic_overlay_pending_big;
                } else if (tags.contains("overlayOnly")) {
                    activeBadgeRes = R.drawable.ic_overlay_active_small;
                    clearBadgeRes = R.drawable.ic_overlay_clear_small;
                    pendingBadgeRes = R.drawable.ic_overlay_pending_small;
                }
            }
            // The badge starts out pending until a playback state arrives.
            badgeView.setImageResource(pendingBadgeRes);
        }

        this.activeBadgeRes = activeBadgeRes;
        this.pendingBadgeRes = pendingBadgeRes;
        this.clearBadgeRes = clearBadgeRes;

        for (int id : ACTION_BUTTON_IDS) {
            View action = view.findViewById(id);
            if (action != null) {
                action.setOnClickListener(this);
            }
        }

        this.listener = listener;

        View clickableView = view.findViewById(R.id.clickable_view);
        // Only hooked up when the layout marks it clickable, so a non-clickable area does not
        // start a selection.
        if (clickableView != null && clickableView.isClickable()) {
            clickableView.setOnClickListener(this);
        }
    }

    @Override
    public void bind(int position, Object item) {
        bindItem((Song)item);
    }

    @Override
    public void onRecycle() {

    }

    public void bindItem(Song song) {
        // Same object means nothing to redo, which avoids reloading the artwork and requeueing the
        // badge on a repeated bind.
        if (item == song) {
            return;
        }

        item = song;
        String title = song.getTitle();
        titleView.setText(title);

        if (subtitleView != null) {
            String subtitle = song.getArtist();
            subtitleView.setText(subtitle);
        }

        if (creditView != null) {
            ContactData contact = ApiClient.instance.getProfile();
            int credits = contact != null ? contact.count : 0;

            Object tag = creditView.getTag();
            // Earn-credit text needs all three: the view tagged "show_credits", a positive price
            // and a profile with a positive count; a missing profile counts as zero credits.
            if ("show_credits".equals(tag) && song.price > 0 && credits > 0) {
                creditView.setVisibility(View.VISIBLE);
                creditView.setText(creditView.getContext().getString(R.string.song_row_earn_credit));
            } else if (song.hasPrice() && RbtPlusApplication.instance.state != AppMode.TUTORIAL) {
                // The shown branches set visibility explicitly because a recycled row may have been
                // hidden by the else branch.
                creditView.setVisibility(View.VISIBLE);
                String price = String.format(creditView.getContext().getString(R.string.buy_price), song.price);
                creditView.setText(price);
            } else {
                creditView.setVisibility(View.GONE);
            }
        }

        if (actionButton != null) {
            // Changes the label only with no state and not paused; otherwise the button keeps
            // whatever text it already shows.
            boolean noState = !RbtPlusApplication.instance.hasState();
            if (noState && !RbtPlusApplication.instance.paused) {
                if ("price".equals(actionButton.getTag())) {
                    String price = String.format(actionButton.getContext().getString(R.string.buy_price), song.price);
                    actionButton.setText(price);
                } else if (!song.hasPrice() || song.price != 0) {
                    actionButton.setText(R.string.btn_buy);
                } else {
                    actionButton.setText(R.string.btn_rbt_plus_purchase);
                }
            }
        }

        if (dateView != null) {
            if (!song.isScheduled()) {
                dateView.setVisibility(View.GONE);
            } else {
                long morphTime = song.scheduleTime;
                Context context = titleView.getContext();
                SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.moonriver_date_format_short), Locale.getDefault());
                String formattedDate = dateFormat.format(morphTime);

                String message;
                // A time before now uses the live-status string, a later one the went-live string;
                // both get the same short formatted date.
                if (morphTime < System.currentTimeMillis()) {
                    message = context.getString(R.string.status_live_noun, formattedDate);
                } else {
                    message = context.getString(R.string.morphs_morph_went_live_time, formattedDate);
                }

                dateView.setText(message);
                dateView.setVisibility(View.VISIBLE);
            }
        }

        if (artworkView != null) {
            ImageLoader options = RbtPlusApplication.instance.getApiClient();
            artworkView.setImageUrl(ImageUrlHelper.resolve(song.getCoverId()), options);
        }

        if (badgeView != null) {
            // A song without tabs either loses the badge or shows the clear drawable with clicks
            // removed, so recycled rows do not keep a listener from a previous song.
            if (song.getTabs().isEmpty()) {
                if (clearBadgeRes == 0) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    if (badgeView.hasOnClickListeners()) {
                        badgeView.setOnClickListener(null);
                    }
                    badgeView.setClickable(false);
                    badgeView.setImageResource(clearBadgeRes);
                }
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setOnClickListener(this);
                // Passes this holder so that SelectionManager can report this song's state back
                // through onPlaybackStateChanged.
                SelectionManager.getInstance().refreshQueue(this, Collections.singletonList(song));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both views start playback selection rather than an item action; the false flag is passed
        // through to setQueue unchanged.
        if (view.getId() == R.id.badge || view.getId() == R.id.clickable_view) {
            SelectionManager selectionManager = SelectionManager.getInstance();
            Song song = item;
            selectionManager.setQueue(Collections.singletonList(song), this, false);
        } else if (listener != null) {
            // Sends the last bound song, which is null if bindItem has not run yet.
            listener.onItemClick(view, item);
        }
    }

    @Override
    public Activity getHostActivity() {
        // Uses the title view's context because the holder keeps no reference to the row itself.
        return ContextUtils.getActivity(titleView.getContext());
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState playbackState) {
        if (badgeView != null) {
            // Ordinals 0 and 1 show the active drawable and 2 the pending one; any other state
            // leaves the badge unchanged.
            switch (playbackState.ordinal()) {
                case 0:
                case 1: {
                    badgeView.setImageResource(activeBadgeRes);
                    return;
                }
                case 2: {
                    badgeView.setImageResource(pendingBadgeRes);
                    return;
                }
            }
        }
    }
}
