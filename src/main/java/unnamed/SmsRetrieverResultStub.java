/*
 * Binder stub that receives one SMS retriever result callback and completes the
 * TaskCompletionSource of its SmsRetrieverCallback subclass. On success the result is null;
 * otherwise the source gets an ApiException built from the failing Status.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class SmsRetrieverResultStub extends Binder implements IInterface {
    public SmsRetrieverResultStub() {
        attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean finished = true;
        boolean invoked;
        // Codes above 0xFFFFFF go first to Binder's own onTransact. Other codes must carry this
        // interface's descriptor token.
        if (code > 0xFFFFFF) {
            invoked = super.onTransact(code, data, reply, flags);
            if (invoked) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        if (code == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            // A leading int of 0 means no Status was written; otherwise the Status is read from
            // the parcel.
            Status status = data.readInt() == 0 ? null : (Status) creator.createFromParcel(data);
            // The cast requires every instance to be an SmsRetrieverCallback.
            SmsRetrieverCallback callback = (SmsRetrieverCallback) this;
            boolean isSuccess = status.isSuccess();
            TaskCompletionSource completionSource = callback.completionSource;
            if (isSuccess) {
                completionSource.setResult(null);
            } else {
                ApiException apiException = new ApiException(status);
                completionSource.setException(apiException);
            }
        } else {
            // Unknown codes return false, so the caller treats them as not handled.
            finished = false;
        }

        return finished;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }
}
