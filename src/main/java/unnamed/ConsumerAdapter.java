/*
 * Volley listener that acts for a ScreenFragment in one of three ways, chosen by the type given at
 * construction. Type 0 stores the loaded song and asks for purchase options. Type 1 stores a
 * filtered purchase offer. Any other value takes contact data and posts a default-settings change.
 * Errors of every kind go to the owner's showError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public final class ConsumerAdapter implements Response.Listener<Object>, Response.ErrorListener {
    public final int type;
    public final ScreenFragment owner;

    public ConsumerAdapter(ScreenFragment screenFragment, int i) {
        this.type = i;
        this.owner = screenFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        int i = this.type;
        ScreenFragment screenFragment = this.owner;
        switch (i) {
            case 0:
                screenFragment.tone = (Song) obj;
                // tone is set first; the default case posts nothing while tone is still null.
                screenFragment.loadPurchaseOptions();
                return;
            case 1:
                PurchaseOffer dialog = (PurchaseOffer) obj;
                // An offer that arrives while the fragment has no account is dropped, and the
                // views are not updated.
                if (screenFragment.account != null) {
                    Random random = RbtHelper.random;
                    PurchaseOffer defaultInstance = PurchaseOffer.DEFAULT_INSTANCE;
                    final PurchaseOfferBuilder builder = new PurchaseOfferBuilder();
                    builder.mergeFrom(dialog);
                    // Empties the builder's packages before re-adding the filtered ones.
                    builder.packages = new ArrayList<>();
                    // keep only the selected items whose unit is known
                    for (PackageOption item : dialog.packages) {
                        // For example, packages A (selected, known unit), B (not selected) and C
                        // (selected, UNKNOWN_UNIT) leave only A.
                        if (UnitType.UNKNOWN_UNIT != item.unit && item.selected) {
                            builder.packages.add(item);
                        }
                    }
                    screenFragment.purchaseOffer = builder.build();
                    screenFragment.updateViews();
                    return;
                }
                return;
            default:
                ContactData contactData = (ContactData) obj;
                if (screenFragment.tone != null) {
                    LoadedView details = contactData.details;
                    ToneInfo toneInfo = details.toneInfo;
                    Song songFindSongByName = RbtHelper.findSongByName(contactData, details);
                    String strDescribeSelection = RbtHelper.describeSelection(toneInfo);
                    HashMap map = new HashMap();
                    // A STANDARD tone sends its id alone. Any other type puts the selection
                    // description in front, giving "<description>;<tone id>".
                    map.put("rbtId", details.toneInfo.type != ToneType.STANDARD ? strDescribeSelection + ";" + screenFragment.tone.getId() : screenFragment.tone.getId());
                    // NONE is sent when findSongByName finds no song for the contact.
                    map.put("igtId", songFindSongByName == null ? "NONE" : songFindSongByName.getId());
                    map.put("id", contactData.details.getId());
                    String strBuildUrl = ImageUrlHelper.baseUrl + "/authenticated/settings/default";
                    DispatchingCallback dispatchingCallback = new DispatchingCallback(screenFragment);
                    // The same DispatchingCallback serves as both the success listener and the
                    // error listener of the request.
                    ServiceRequest serviceRequest = new ServiceRequest(screenFragment.executor, dispatchingCallback, dispatchingCallback, 4);
                    ApiClient.instance.post(strBuildUrl, serviceRequest, serviceRequest, map, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.owner.showError(error);
    }
}
