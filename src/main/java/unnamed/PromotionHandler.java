/*
 * Volley response and error listener for promotion requests that also formats a chain of named
 * values. In mode 1, onResponse drops stale replies by comparing the request id with the holder's
 * current promotionId, filters the list, clears the holder's loading flag and publishes one chosen
 * item; onErrorResponse clears the loading flag for the current request only. In mode 0, toString
 * walks the LinkedNode chain after the head node kept in holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves two roles chosen by constructor: mode 0 formats a linked list of named values, mode 1
 * handles a promotion response for a PromotionHolder. The fields mean different things in each
 * mode.
 */
public final class PromotionHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Mode 0: head LinkedNode of the chain printed by toString; mode 1: the Context used to build
     * and resolve promotion intents.
     */
    public final Object holder;

    /**
     * Mode 0: prefix printed before the braces; mode 1: the promotion id this request was made
     * for.
     */
    public final String id;

    /**
     * Mode 1: when true, the first remaining item is taken instead of rotating. In toString it
     * makes null values skipped; the mode 0 constructors set it false.
     */
    public final boolean firstBy;

    /**
     * Mode 1: when true, items whose link gives no launchable intent are dropped. In toString it
     * makes empty values skipped; the mode 0 constructors set it false.
     */
    public final boolean rotateImp;
    /**
     * Mode 0: starts as the same head node as holder; mode 1: the PromotionHolder that receives
     * the result.
     */
    public Object target;

    // 0: describes the linked entries of holder, 1: picks a promotion for target
    public int mode;


    public PromotionHandler(String object) {
        this.mode = 0;
        // The head is a placeholder: toString starts from its next node, so the head's own value
        // is never printed.
        this.holder = new LinkedNode(23, 0);
        this.target = this.holder;
        this.firstBy = false;
        this.rotateImp = false;
        this.id = object;
    }


    public PromotionHandler(String outer, int another) {
        this(outer);
    }

    /**
     * Mode 1. holder must be a Context because the link checks cast it. target must be a
     * PromotionHolder because onResponse and onError cast it.
     */
    public PromotionHandler(PromotionHolder offerSpecialPromotion, Context holder, String object, boolean firstBy, boolean rotateImp) {
        this.mode = 1;
        this.target = offerSpecialPromotion;
        this.holder = holder;
        this.id = object;
        this.firstBy = firstBy;
        this.rotateImp = rotateImp;
    }

    @Override
    public void onResponse(Object object) {
        PromotionItem offerPromotion;
        // In mode 1 the response object must be a PromotionList, and target a PromotionHolder.
        PromotionHolder state = (PromotionHolder) this.target;

        // check if id is still the same
        if (!this.id.equals(state.promotionId)) {
            // A stale reply changes nothing on the holder, not even isLoading.
            Log.w("RbtPlus", "Promotion arrived too late. Id has changed from " + this.id + " to "
                    + ((PromotionHolder) this.target).promotionId);
        } else {
            // The items are copied into a new list, so the removals below leave the response's own
            // list intact.
            List<PromotionItem> promotionList = new ArrayList<PromotionItem>(((PromotionList) object).items);

            Iterator<PromotionItem> iterator = promotionList.iterator();
            // Items with a positive restriction are removed; zero or negative values stay.
            while (iterator.hasNext()) {
                if (iterator.next().restriction > 0) {
                    iterator.remove();
                }
            }

            // remove promotion items whose intent cannot be launched
            if (this.rotateImp) {
                iterator = promotionList.iterator();
                while (iterator.hasNext()) {
                    offerPromotion = iterator.next();
                    // Items whose link yields no intent are dropped at once.
                    Intent r = AnalyticsTracker.createIntent((Context) this.holder, offerPromotion.getLink());
                    if (r == null) {
                        iterator.remove();
                        continue;
                    }

                    // neither an own component nor resolvable by another app
                    if ( ((r.getComponent() == null || !((Context) this.holder).getPackageName().equals(
                            r.getComponent().getPackageName())) && r.resolveActivity(((Context) this.holder)
                                    .getPackageManager()) == null)) {

                        iterator.remove();
                        continue;
                    }
                }
            }

            // reset in process flag, set the promotions
            ((PromotionHolder) this.target).isLoading = false;

            // If filtering empties the list, the holder keeps its old link and data, although
            // isLoading has already been cleared.
            if (!promotionList.isEmpty()) {
                // The holder's rotation counter picks the item, e.g. rotation 7 with 3 items gives
                // index 7 % 3 = 1; with firstBy set the index is always 0. The counter is only
                // read here, not advanced.
                int n = firstBy ? 0 : ((PromotionHolder) this.target).rotation % promotionList.size();
                PromotionItem item = promotionList.get(n);

                if (((PromotionList) object).items.size()>1) {
                    for (int i=0; i<((PromotionList) object).items.size(); i++) {
                        if(((PromotionList) object).items.get(i)==item) {
                            break;
                        }
                    }
                }


                ((PromotionHolder) target).link = item.getLink();
                ((PromotionHolder) target).promotionData = item;
                ((PromotionHolder) target).update();
            }

        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // An error for an id other than the holder's current promotionId changes nothing.
        String sessionID = ((PromotionHolder) target).promotionId;
        if (this.id.equals(sessionID)) {
            ((PromotionHolder) target).isLoading = false;
        }
    }


    @Override
    public String toString() {
        // Mode 1 falls back to Object.toString.
        switch (this.mode) {
            case 0: {
                // id{name=value, ...}, skipping null or empty values when requested
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append(id);
                stringBuilder.append('{');
                LinkedNode holder = (LinkedNode) this.holder;
                String headerId = "";
                // Skips the head placeholder node.
                holder = (LinkedNode) holder.next;
                for (; holder != null; holder = (LinkedNode) holder.next) {
                    Object object = holder.value;
                    boolean val = false;
                    // A null value is skipped only when firstBy is set; otherwise it is printed as
                    // null.
                    if(object == null) {
                        if (this.firstBy) continue;
                    }
                    else if (this.rotateImp) {
                        // Empty means a zero-length CharSequence, an empty Collection or Map, or a
                        // zero-length array; any other value is kept.
                        if (object instanceof CharSequence) {
                            val = ((CharSequence)object).length() == 0;
                        } else if (object instanceof Collection) {
                            val = ((Collection)object).isEmpty();
                        } else if (object instanceof Map) {
                            val = ((Map)object).isEmpty();
                        } else if (object.getClass().isArray() && Array.getLength(object) == 0) {
                            val = true;
                        }
                        if(val) {
                            continue;
                        }
                    }
                    // headerId doubles as the separator: empty before the first printed entry,
                    // then ", " between entries, and briefly the entry's name; an entry with a
                    // null name prints only its value, e.g. Point{x=1, y=[1, 2]}.
                    stringBuilder.append(headerId);
                    headerId = (String) holder.name;
                    if (headerId != null) {
                        stringBuilder.append(headerId);
                        stringBuilder.append('=');
                    }
                    if(object == null || !object.getClass().isArray()) {
                        stringBuilder.append(object);
                    }
                    else {
                        // Wrapping the array in an Object[] lets deepToString handle primitive and
                        // nested arrays alike, and the outer brackets are then cut off: int[]{1,
                        // 2} gives [[1, 2]] and prints as [1, 2].
                        headerId = Arrays.deepToString(new Object[]{object});
                        stringBuilder.append(headerId, 1, headerId.length()-1);
                    }


                    headerId = ", ";
                }
                stringBuilder.append('}');
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }

    }
}
