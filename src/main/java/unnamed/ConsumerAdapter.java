package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Dispatches by type for its fragment: 0 stores the tone, 1 filters the offer dialog, anything
 * else sends a request built from contact data.
 */
public final class ConsumerAdapter implements Response.Listener, Response.ErrorListener {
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
                screenFragment.checkStartupAndLoad();
                return;
            case 1:
                Dialog dialog = (Dialog) obj;
                // Does nothing when no account is set.
                if (screenFragment.account != null) {
                    Random random = RbtHelper.random;
                    Dialog defaultInstance = Dialog.DEFAULT_INSTANCE;
                    final DialogBuilder builder = new DialogBuilder();
                    builder.mergeFrom(dialog);
                    RepeatedFieldBuilder repeatedFieldBuilder = builder.itemsBuilder;
                    // Empties the builder's items before re-adding the filtered ones; the plain
                    // list is used only when there is no repeated field builder.
                    if (repeatedFieldBuilder == null) {
                        builder.items = Collections.emptyList();
                        // -9 clears bit 8, marking the list as the shared empty one, so the next
                        // add copies it into a new list first.
                        builder.bitField0 &= -9;
                        builder.onChanged();
                    } else {
                        repeatedFieldBuilder.ensureMutable();
                    }
                    // keep only the selected items whose unit is known
                    for (Item item : (List<Item>) dialog.items) {
                        if (UnitType.UNKNOWN_UNIT != item.unit && item.selected) {
                            RepeatedFieldBuilder repeatedFieldBuilder2 = builder.itemsBuilder;
                            if (repeatedFieldBuilder2 == null) {
                                if ((builder.bitField0 & 8) != 8) {
                                    builder.items = new ArrayList(builder.items);
                                    builder.bitField0 |= 8;
                                }
                                builder.items.add(item);
                                builder.onChanged();
                            } else {
                                repeatedFieldBuilder2.addMessage(item);
                            }
                        }
                    }
                    screenFragment.purchaseOffer = builder.build();
                    screenFragment.bindViews();
                    return;
                }
                return;
            default:
                ContactData contactData = (ContactData) obj;
                // Does nothing until a tone has been stored by type 0.
                if (screenFragment.tone != null) {
                    LoadedView details = contactData.details;
                    ToneInfo toneInfo = details.toneInfo;
                    Song songFindSongByName = RbtHelper.findSongByName(contactData, details);
                    String strDescribeSelection = RbtHelper.describeSelection(toneInfo);
                    HashMap map = new HashMap();
                    // Non-standard tone types prefix the tone id with the selection description
                    // and a semicolon, as in "desc;id".
                    map.put("rbtId", details.toneInfo.type != ToneType.STANDARD ? strDescribeSelection + ";" + screenFragment.tone.getId() : screenFragment.tone.getId());
                    // "NONE" is sent when no song matches by name.
                    map.put("igtId", songFindSongByName == null ? "NONE" : songFindSongByName.getId());
                    map.put("id", contactData.details.getId());
                    String strBuildUrl = ImageUrlHelper.baseUrl + "/authenticated/settings/default";
                    DispatchingCallback dispatchingCallback = new DispatchingCallback(screenFragment);
                    ServiceRequest serviceRequest = new ServiceRequest(screenFragment.executor, dispatchingCallback, dispatchingCallback, 4);
                    ApiClient.instance.post(strBuildUrl, serviceRequest, serviceRequest, map, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError uiEvent) {
        this.owner.showError(uiEvent);
    }
}
