/*
 * Binder stub for the ISignInCallbacks interface that decodes incoming transactions. Code 101
 * reads an account and status, then throws. Codes 102 and 103 read a Status and pass it to the
 * PendingStatusResult of a StatusCallbacks subclass whose type is 0 or 1 respectively, and throw
 * otherwise. Other codes return false as unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub {

    public SignInCallbacksStub() {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 0);
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 101) {
            GoogleSignInAccount account = (GoogleSignInAccount) ParcelCodec.readParcelable(parcel, GoogleSignInAccount.CREATOR);
            Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ParcelCodec.finishParcel(parcel);
            throw new UnsupportedOperationException();
        }
        if (code == 102) {
            Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
            ParcelCodec.finishParcel(parcel);
            // Casting this means any subclass that receives code 102 or 103 must be a
            // StatusCallbacks, or a ClassCastException follows.
            StatusCallbacks callbacks = (StatusCallbacks) this;
            switch (callbacks.type) {
                case 0:
                    ((PendingStatusResult) callbacks.result).setResult(status);
                    reply.writeNoException();
                    return true;
                default:
                    throw new UnsupportedOperationException();
            }
        }
        if (code != 103) {
            return false;
        }
        Status status = (Status) ParcelCodec.readParcelable(parcel, Status.CREATOR);
        ParcelCodec.finishParcel(parcel);
        StatusCallbacks callbacks = (StatusCallbacks) this;
        switch (callbacks.type) {
            case 1:
                ((PendingStatusResult) callbacks.result).setResult(status);
                reply.writeNoException();
                return true;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
