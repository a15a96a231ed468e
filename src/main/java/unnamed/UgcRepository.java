package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile of a flow the app runs in (an AppMode other than NONE, before the user subscribes):
 * the user's choices are kept here, in a profile marked as the flow's (field 18) that the screens
 * take as a subscriber's (no start-up check; their buttons test the flow first), and are applied
 * once the subscription is done (SubscribeFragment). cache and cacheKey, dropped together at
 * the start and after a reset, hold what the flow keyed.
 */
public final class UgcRepository {
    public static ContactData instance = emptyProfile();
    public static Object cache;
    public static String cacheKey;

    private UgcRepository() {
    }

    private static ContactData emptyProfile() {
        VectorProtoBuilder builder = new VectorProtoBuilder();
        builder.callState = SubscriptionStatus.ACTIVE;
        builder.bitField0 |= 1;
        builder.favorite = false;
        builder.bitField0 |= 8192;
        builder.hasExtraFlag = true;
        builder.bitField0 |= 131072;
        return builder.buildPartial();
    }

    /**
     * Answers the flow's profile on the main thread, after the call, as a profile request would.
     */
    public static void sendRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(5, listener));
    }

    /**
     * The uploaded UGC takes the place of the pending one (the first of the profile's UGC list).
     */
    public static void save(Song ugc) {
        List<Song> ugcs = new ArrayList<>(instance.secondary.items);
        if (ugcs.isEmpty()) {
            ugcs.add(ugc);
        } else {
            ugcs.set(0, ugc);
        }
        ItemInfoBuilder list = ItemInfo.newBuilder(instance.secondary);
        list.clearItems();
        list.addAllItems(ugcs);
        VectorProtoBuilder builder = ContactData.newBuilder(instance);
        builder.secondary = list.build();
        builder.bitField0 |= 8;
        instance = builder.build();
    }

    /**
     * The setting of the caller msisdn plays ugcName (its selection was the setting's tones).
     */
    public static void updateEntry(String msisdn, String name, String selection, String ugcName) {
        VectorProtoBuilder builder = ContactData.newBuilder(instance);
        builder.ensureFillListMutable();
        for (int index = 0; index < builder.entries.size(); index++) {
            CallerInfo entry = (CallerInfo) builder.entries.get(index);
            if (entry.member.getId().equals(msisdn)) {
                CallerInfoBuilder caller = new CallerInfoBuilder();
                caller.mergeFrom(entry);
                caller.setLoadedView(LoadedView.newBuilder(entry.loadedView).setToneId(ugcName).build());
                builder.entries.set(index, caller.build());
            }
        }
        instance = builder.build();
    }

    /**
     * The default setting plays ugcName (its selection was the setting's tones).
     */
    public static void updateSetting(String selection, String ugcName) {
        VectorProtoBuilder builder = ContactData.newBuilder(instance);
        builder.setDetails(LoadedView.newBuilder(instance.details).setToneId(ugcName).build());
        instance = builder.build();
    }
}
