/*
 * Holds a tagged task whose type records which constructor built it, and so how target and payload
 * must be cast. Holders built from a bottom or side sheet behavior use updateOffset to store an
 * offset and post their CaseRunnable on the sheet view's next animation frame, at most once while
 * posted stays true. executeSmsRequest instead makes a binder call for the SmsRetrieverCall
 * reached through the payload holder.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class BehaviorTaskHolder {
    /**
     * 0 is the default, 1 a feature array with a parent, 2 a bottom sheet, 3 a side sheet, and 4
     * flags with a string.
     */
    public int type;
    public boolean posted;
    public int offset;
    public Object target;
    public Object payload;

    public BehaviorTaskHolder() {
        type = 0;
        posted = true;
        offset = 0;
    }

    public BehaviorTaskHolder(BehaviorTaskHolder parent, Feature[] target, boolean posted, int offset) {
        type = 1;
        payload = parent;
        this.target = target;
        // A null feature array forces posted to false, whatever was passed.
        this.posted = target != null && posted;
        this.offset = offset;
    }

    public BehaviorTaskHolder(FeatureFlags flags, String payload, int offset, boolean posted) {
        type = 4;
        target = flags;
        this.payload = payload;
        this.offset = offset;
        this.posted = posted;
    }

    public BehaviorTaskHolder(SideSheetBehavior behavior) {
        type = 3;
        target = behavior;
        // Sheet holders leave posted false, so the first updateOffset call posts the runnable.
        payload = new CaseRunnable(27, this);
    }

    public BehaviorTaskHolder(BottomSheetBehavior behavior) {
        type = 2;
        target = behavior;
        payload = new CaseRunnable(16, this);
    }

    /**
     * index is ignored, giving the same holder as the one-argument constructor.
     */
    public BehaviorTaskHolder(BottomSheetBehavior behavior, int index) {
        this(behavior);
        type = 2;
    }

    /**
     * Call only on sheet holders: type 2 is read as a bottom sheet and every other type as a side
     * sheet. While the sheet has no live view, the new offset is dropped, not kept.
     */
    public final void updateOffset(int offset) {
        switch (this.type) {
            case 2: {
                Reference reference = SheetInternals.viewRef((BottomSheetBehavior) this.target);
                if (reference == null || reference.get() == null) return;
                // Stored before the posted check, so a call made while a post is pending still
                // records the newest offset.
                this.offset = offset;
                if (posted) return;
                View view = (View) SheetInternals.viewRef((BottomSheetBehavior) this.target).get();
                Runnable runnable = (Runnable) this.payload;
                view.postOnAnimation(runnable);
                posted = true;
                return;
            }
            default: {
                Reference p = SheetInternals.viewRef((SideSheetBehavior) this.target);
                if (p == null || p.get() == null) return;
                this.offset = offset;
                if (posted) return;
                View view = (View) SheetInternals.viewRef((SideSheetBehavior) this.target).get();
                Runnable runnable = (Runnable) this.payload;
                view.postOnAnimation(runnable);
                posted = true;
                return;
            }
        }
    }

    /**
     * The payload must be another holder whose own payload is a SmsRetrieverCall. Its c field picks between the
     * one-way send and the request that expects a reply.
     */
    public final void executeSmsRequest(Api.Client connector, TaskCompletionSource completionSource) {
        try {
            SmsRetrieverCall request = (SmsRetrieverCall) ((BehaviorTaskHolder) this.payload).payload;
            switch (request.c) {
                // A c of 2 is a one-way call. A 0 or 1 flag says whether the parcelable follows,
                // and transact uses flag 1 (IBinder.FLAG_ONEWAY) with no reply parcel. The task is
                // completed with null as soon as the call is sent.
                case 2: {
                    Parcelable data = (Parcelable) request.v;
                    IInterface service = (IInterface) ((BaseGmsClient) connector).getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.asBinder().getInterfaceDescriptor());
                    if (data == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    }
                    try {
                        service.asBinder().transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }
                    completionSource.setResult(null);
                    return;
                }
                // Any other c sends a callback binder and waits for a reply; readException
                // rethrows an error the service reports. The task is not completed here, since the
                // completion source goes only to SmsRetrieverCallback.
                default: {
                    IInterface client = (IInterface) ((BaseGmsClient) connector).getService();
                    SmsRetrieverCallback callback = new SmsRetrieverCallback(completionSource);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
                    parcel.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        client.asBinder().transact(1, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * The cast to T is erased, so the original throwable, checked or not, is thrown unwrapped. The
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
