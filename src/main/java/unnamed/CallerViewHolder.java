/*
 * Binds a caller tile and picks what it shows from the tile type and the supplied contact data. A
 * DEFAULT_SETTINGS tile gets a fixed icon and its title from the tile type. A RECENT_CALLER tile
 * loads an avatar and looks up tone details by the item's msisdn. Both paths end in bindDetails,
 * but a recent caller with no details shows the alternative container instead. Any other tile type
 * only gets its avatar loaded, and clicks pass the type, this holder and the item to the callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class CallerViewHolder extends TileViewHolder {
    public final CallerParcelable item;

    public CallerViewHolder(View view, TileType tileType, CallerParcelable callerParcelable, ContactData contactData, TileCallback tileCallback) {
        super(view, tileType, tileCallback);
        Context context;
        this.item = callerParcelable;
        ImageView imageView = (ImageView) view.findViewById(2131427751);
        LoadedView loadedView = null;
        if (tileType == TileType.DEFAULT_SETTINGS) {
            context = view.getContext();
            imageView.setImageDrawable(ContextCompat.getDrawable(context, 2131230990));
            View findViewById = view.findViewById(2131427791);
            Context context3 = view.getContext();
            findViewById.setBackgroundColor(ContextCompat.getColor(context3, 2131100544));
            // Details are passed only when the call state is not DEACTIVATED and details exist;
            // otherwise bindDetails gets null and shows no end icon.
            if (SubscriptionStatus.DEACTIVATED != contactData.callState && contactData.hasDetails()) {
                loadedView = contactData.details;
            }
            CharSequence text = view.getResources().getText(tileType.titleRes);
            bindDetails(view, loadedView, text);
            return;
        }
        // The msisdn goes to loadAvatar as the name, together with the label.
        String name = callerParcelable.msisdn;
        String label = callerParcelable.label;
        ImageLoader.loadAvatar(imageView, name, label, false);
        if (tileType == TileType.RECENT_CALLER) {
            if (SubscriptionStatus.DEACTIVATED != contactData.callState) {
                String itemName = callerParcelable.msisdn;
                // A matching caller wins; the group lookup runs only when no caller matches.
                CallerInfo findCaller = RbtHelper.findCallerByName(contactData, itemName);
                if (findCaller != null) {
                    loadedView = findCaller.loadedView;
                } else {
                    AliasInfo findAlias = RbtHelper.findGroupByName(contactData, itemName);
                    if (findAlias != null) {
                        loadedView = findAlias.loadedView;
                    }
                }
            }
            // This branch is reached when the state is DEACTIVATED or neither lookup matched; it
            // hides the details container and fills the alternative one with the label and a fixed
            // string.
            if (loadedView == null) {
                view.findViewById(2131427791).setVisibility(View.GONE);
                view.findViewById(2131427789).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(2131427790)).setText(label);
                ((TextView) view.findViewById(2131428140)).setText(2131951802);
                return;
            }
            bindDetails(view, loadedView, label);
        }
    }

    /**
     * Shows the details container, hides the alternative one and sets the text. The end icon
     * follows from the tone: non-STANDARD with an IGT id gives one drawable, non-STANDARD without
     * it gives another, STANDARD with an IGT id gives a third, and a null loadedView or STANDARD
     * without an id gives none.
     */
    public static void bindDetails(View view, LoadedView loadedView, CharSequence charSequence) {
        Drawable drawable;
        Context context;
        int i = 0;
        View findViewById = view.findViewById(2131427791);
        findViewById.setVisibility(View.VISIBLE);
        view.findViewById(2131427789).setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(2131427792);
        textView.setText(charSequence);
        if (loadedView != null && loadedView.toneInfo.type != ToneType.STANDARD) {
            if (loadedView.hasIgtId()) {
                i = 2131231197;
            } else {
                i = 2131231007;
            }
        } else if (loadedView != null && loadedView.hasIgtId()) {
            i = 2131231006;
        }
        // Zero means no icon was chosen, so a null drawable clears any earlier end icon.
        if (i == 0) {
            drawable = null;
        } else {
            context = textView.getContext();
            drawable = ContextCompat.getDrawable(context, i);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
    }

    @Override
    public final void onClick(View view) {
        TileCallback tileCallback = this.callback;
        if (tileCallback != null) {
            tileCallback.onTileClicked(this.type, this, this.item);
        }
    }
}
