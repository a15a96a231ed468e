/*
 * Parcelable sign-in request holding a version, an account, a session id and a signed-in account,
 * written in the safe-parcel field layout.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SignInAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInAccountRequest> CREATOR;
    public final int version;
    public final Account account;
    public final GoogleSignInAccount signInAccount;
    /**
     * Written as field 3, between the account and the sign-in account.
     */
    public final int sessionId;

    static {
        CREATOR = new ParcelCreator(4);
    }

    public SignInAccountRequest(final int version, final Account account, final int sessionId, final GoogleSignInAccount signInAccount) {
        super();
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Field ids 1 to 4 give the version, account, session id and sign-in account their slots.
        // A reader finds values by these ids, so they must stay fixed for earlier parcels to read
        // back.
        final int header = Assertions.beginObjectHeader(out, 20293);
        Assertions.writeInt(out, 1, this.version);
        Assertions.writeParcelable(out, 2, this.account, flags);
        Assertions.writeInt(out, 3, this.sessionId);
        Assertions.writeParcelable(out, 4, this.signInAccount, flags);
        Assertions.finishObjectHeader(out, header);
    }
}
