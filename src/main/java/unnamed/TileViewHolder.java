/*
 * Builds and binds dashboard tiles into FrameLayout placeholders tagged "tilePlaceholder" inside a
 * grid. bindTileGroup splits tile types into leading tiles, caller tiles filled from a list of
 * callers, and trailing tiles, then calls bindLayout for each slot. bindLayout inflates or reuses
 * the placeholder's child, keeps the view holder in the child's tag, and for promotion tiles
 * parses the argument and starts a request. Unused slots are emptied and hidden, and
 * countFittingTiles computes how many caller tiles fit using the same split.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.altarel.mobile.android.rbtplus.ui.widget.FixedRatioLayoutWithSquares;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

public abstract class TileViewHolder implements View.OnClickListener {
    /**
     * Caller types expand into one tile per caller in bindTileGroup.
     */
    public static final EnumSet<TileType> CALLER_TYPES = EnumSet.of(TileType.RECENT_CALLER);
    /**
     * These types get a new view holder on each bind even when the view is reused.
     */
    public static final EnumSet<TileType> CLEARABLE_TYPES = EnumSet.of(TileType.RECENT_CALLER, TileType.DEFAULT_SETTINGS);

    public final TileCallback callback;
    public final TileType type;
    public final View view;

    /**
     * Reuses the existing child when its holder's type matches and otherwise empties the layout;
     * an existing child's tag must be a TileViewHolder. The layout and holder depend on the type's
     * ordinal. Ordinals 0 and 3 use callerLayoutId with a CallerViewHolder, and ordinal 3 gets no
     * caller. Ordinals 1 and 2 use a PromotionHolder. Any other ordinal uses a DefaultTileHolder
     * built on the FrameLayout itself.
     */
    public static void bindLayout(FrameLayout layout, int callerLayoutId, TileType type, String arg, CallerParcelable caller, ContactData contactData, TileCallback callback) {
        // Still using this layout?
        if (layout.getChildCount() > 0) {
            // Same tile type?
            if (((TileViewHolder)layout.getChildAt(0).getTag()).type == type) {
                // These types get a fresh view holder on every bind
                if (CLEARABLE_TYPES.contains(type)) {
                    // Clearing the tag keeps the inflated view but forces a new holder below.
                    layout.getChildAt(0).setTag(null);
                }
            } else {
                // Other type, remove it
                layout.removeAllViews();
            }
        }

        if (layout.getChildCount() == 0) {
            int resId;
            switch (type.ordinal()) {
                case 0:
                case 3:
                    resId = callerLayoutId;
                    break;
                case 1:
                case 2:
                    resId = 2131624227;
                    break;
                default:
                    resId = 2131624228;
                    break;
            }
            // Inflating with the layout as root attaches the view, so getChildAt(0) below returns
            // it.
            View.inflate(layout.getContext(), resId, layout);
        }
        View child = layout.getChildAt(0);

        // The tag is null after a fresh inflate or after the clearing above.
        if (child.getTag() == null) {
            TileViewHolder viewHolder;
            switch (type.ordinal()) {
                case 0:
                    viewHolder = new CallerViewHolder(child, type, caller, contactData, callback);
                    break;
                case 1:
                case 2:
                    viewHolder = new PromotionHolder(child, type, callback);
                    break;
                case 3:
                    viewHolder = new CallerViewHolder(child, type, null, contactData, callback);
                    break;
                default:
                    viewHolder = new DefaultTileHolder(layout, type, callback);
                    break;
            }
            child.setTag(viewHolder);
        }

        if (type == TileType.PROMOTION || type == TileType.PROMOTION2) {
            PromotionHolder viewHolder1 = (PromotionHolder)child.getTag();
            // Parse arguments
            boolean pickFirst = false;
            Boolean checkIntent = null;
            // The argument must be non-null here and holds the promotion id followed by
            // comma-separated options. For example, "42,pick=first" gives id "42" and pickFirst
            // true, and checkIntent then defaults to true. In "42,checkIntent" an empty value
            // counts as true, while "42,checkIntent=no" parses as false.
            String[] args = arg.split(",");
            String promotionId = args[0];
            for (int i = 1; i < args.length; ++i) {
                // The limit of 2 keeps any later '=' inside the value.
                String[] argPair = args[i].split("=", 2);
                String param = argPair[0];
                String value = argPair.length > 1 ? argPair[1] : "";
                switch (param) {
                    case "pick":
                        pickFirst = "first".equals(value);
                        break;
                    case "checkIntent":
                        checkIntent = value.isEmpty() || Boolean.parseBoolean(value);
                        break;
                    default:
                        break;
                }
            }
            if (checkIntent == null) {
                // Without an explicit checkIntent, follow pick=first
                checkIntent = pickFirst;
            }

            // Clear first if it's a new promotion
            if (!Objects.equals(promotionId, viewHolder1.promotionId)) {
                // A new id resets the holder and clears the image so the previous promotion's
                // content is not left showing.
                viewHolder1.promotionData = null;
                viewHolder1.promotionId = promotionId;
                viewHolder1.isLoading = false;
                View holderView = viewHolder1.view;
                holderView.findViewById(2131428171).setVisibility(View.INVISIBLE);
                BetterNetworkImageView imageView = (BetterNetworkImageView) holderView.findViewById(2131427436);
                com.android.volley.toolbox.ImageLoader imageLoader = RbtPlusApplication.instance.getApiClient();
                imageView.setImageUrl(null, imageLoader);
            }

            // Load if not already loading
            if (!viewHolder1.isLoading && promotionId != null) {
                // The flag is set before the request is queued, so rebinding the same id while it
                // loads does not send a second request.
                viewHolder1.isLoading = true;
                // The handler carries the holder, the id and both options, and it is passed for
                // both handler parameters of the request.
                MultiHandler multiHandler = new MultiHandler(viewHolder1, promotionId, pickFirst, checkIntent);
                String url = ImageUrlHelper.promotionUrl(viewHolder1.promotionId);
                PromotionList defaultList = PromotionList.DEFAULT_INSTANCE;
                AuthRequest request = new AuthRequest(0, url, new PromotionParser(), multiHandler, multiHandler);
                RbtPlusApplication.instance.addRequest(request);
            }
        }
        // Shown again because bindTileGroup hides slots it does not use.
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the slots left for caller tiles after the non-caller tiles before the first caller
     * type and after the last one are placed, among types cut to the slot count. Types between the
     * first and last caller are not counted. It returns 0 when no type is a caller.
     */
    public static int countFittingTiles(ViewGroup gridLayout, ArrayList<TileType> types) {
        ArrayList<FrameLayout> placeholders = new ArrayList<>();
        ContextUtils.collectViewsWithTag(gridLayout, placeholders, FrameLayout.class, "tilePlaceholder");
        // cut to size
        int slotCount = placeholders.size();
        List<TileType> displayTypes = types;
        if (types.size() > slotCount) {
            displayTypes = types.subList(0, slotCount);
        }

        int callerStart = -1;
        for (int i = 0; i < displayTypes.size(); ++i) {
            if (CALLER_TYPES.contains(displayTypes.get(i))) {
                callerStart = i;
                break;
            }
        }
        if (callerStart < 0) {
            // No caller at all
            return 0;
        }
        int callerEnd = -1;
        for (int i = displayTypes.size() - 1; i >= 0; --i) {
            if (CALLER_TYPES.contains(displayTypes.get(i))) {
                callerEnd = i;
                break;
            }
        }

        // Slots minus the head and tail counts. For example, 6 slots and types [A, CALLER, B, C]
        // give start 1 and end 1, so 6 - (1 + 4 - 2) = 3.
        return slotCount - (callerStart + displayTypes.size() - (callerEnd + 1));
    }

    /**
     * Fills placeholders in order: head types, then up to callerCount caller tiles, each with the
     * first caller type and one caller, then tail types. Types between the first and last caller
     * are skipped. A non-null args list must line up index by index with types. Null args bind
     * every tile with a null argument.
     */
    public static void bindTileGroup(ViewGroup gridLayout, int callerLayoutId, List<TileType> types, ArrayList<String> args, List<CallerParcelable> callers, ContactData contactData, TileCallback callback) {
        ArrayList<FrameLayout> placeholders = new ArrayList<>();
        ContextUtils.collectViewsWithTag(gridLayout, placeholders, FrameLayout.class, "tilePlaceholder");
        int slotCount = placeholders.size();
        List<TileType> displayTypes = types;
        if (types.size() > slotCount) {
            displayTypes = types.subList(0, slotCount);
        }

        // Find the caller tile
        int callerStart = -1;
        for (int i = 0; i < displayTypes.size(); ++i) {
            if (CALLER_TYPES.contains(displayTypes.get(i))) {
                callerStart = i;
                break;
            }
        }
        int callerEnd = -1;
        // With no caller type, every displayed type is treated as head and nothing comes after it.
        List<TileType> headTypes = displayTypes;
        List<TileType> tailTypes = Collections.emptyList();
        TileType callerType = null;
        List<String> headArgs = args;
        List<String> tailArgs = Collections.emptyList();
        int callerCount = 0;
        if (callerStart >= 0) {
            for (int i = displayTypes.size() - 1; i >= 0; --i) {
                if (CALLER_TYPES.contains(displayTypes.get(i))) {
                    callerEnd = i;
                    break;
                }
            }
            headTypes = displayTypes.subList(0, callerStart);
            tailTypes = displayTypes.subList(callerEnd + 1, displayTypes.size());
            if (args == null) {
                headArgs = Collections.nCopies(headTypes.size(), null);
            } else {
                headArgs = args.subList(0, callerStart);
            }
            if (args == null) {
                tailArgs = Collections.nCopies(tailTypes.size(), null);
            } else {
                tailArgs = args.subList(callerEnd + 1, displayTypes.size());
            }
            callerType = displayTypes.get(callerStart);
            // Caller tiles fill the free slots but never outnumber the callers. For example, 6
            // slots with 1 head, 2 tail and 5 callers give min(3, 5) = 3. Null callers give 0.
            callerCount = Math.min(slotCount - (headTypes.size() + tailTypes.size()), callers != null ? callers.size() : 0);
        } else if (args == null) {
            headArgs = Collections.nCopies(displayTypes.size(), null);
        }

        int slotIdx = 0;
        // First the non-caller tiles
        for (int i = 0; i < headTypes.size(); ++i) {
            bindLayout(placeholders.get(slotIdx++), callerLayoutId, headTypes.get(i), headArgs.get(i), null, contactData, callback);
        }
        // Then the callers
        for (int i = 0; i < callerCount; ++i) {
            bindLayout(placeholders.get(slotIdx++), callerLayoutId, callerType, null, callers.get(i), contactData, callback);
        }
        // Finally any tail non-callers
        for (int i = 0; i < tailTypes.size(); ++i) {
            bindLayout(placeholders.get(slotIdx++), callerLayoutId, tailTypes.get(i), tailArgs.get(i), null, contactData, callback);
        }

        // Leftover slots are emptied and set to GONE so they take no space.
        for (int i = slotIdx; i < slotCount; ++i) {
            FrameLayout placeholder = placeholders.get(i);
            placeholder.removeAllViews();
            placeholder.setVisibility(View.GONE);
        }

        if (gridLayout instanceof FixedRatioLayoutWithSquares) {
            FixedRatioLayoutWithSquares squaresLayout = (FixedRatioLayoutWithSquares)gridLayout;
            int gridWidth = squaresLayout.getBaseWidth();
            // Rows are rounded up. For example, 7 tiles on a grid 3 wide give (7 + 2) / 3 = 3.
            int gridHeight = (slotIdx + gridWidth - 1) / gridWidth;  // Ceiling division
            squaresLayout.setBaseHeight(gridHeight);
        }
    }

    /**
     * Each holder registers itself as its view's click listener.
     */
    public TileViewHolder(View view, TileType type, TileCallback callback) {
        this.view = view;
        this.callback = callback;
        this.type = type;
        view.setOnClickListener(this);
    }

    /**
     * A type's activity class takes priority over its link. The result is null when neither is
     * set. A built intent is prepared with tracking on and no entry source or shop id.
     */
    public Intent createIntent(FragmentActivity activity) {
        Intent intent = null;
        if (type.activityClass != null) {
            intent = new Intent(activity, type.activityClass);
        } else if (type.link != null) {
            intent = AnalyticsTracker.createIntent(activity, type.link);
        }
        if (intent != null) {
            AnalyticsTracker.prepareIntent(intent, true, activity, null, null);
        }
        return intent;
    }

    public void applyState(Analytics analytics) {
        int analyticsId = type.analyticsId;
    }
}
