/*
 * Parcelable wrapper around one credential, written in the safe-parcel layout as field 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CredentialRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialRequest> CREATOR;
    public final Credential credential;

    static {
        CREATOR = new ParcelCreator(12);
    }

    public CredentialRequest(final Credential credential) {
        super();
        this.credential = credential;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // beginObjectHeader and finishObjectHeader bracket the fields. The position returned by
        // the first call is passed to the second, so all field writes must stay between them.
        final int header = Assertions.beginObjectHeader(out, 20293);
        Assertions.writeParcelable(out, 1, this.credential, flags);
        Assertions.finishObjectHeader(out, header);
    }
}
