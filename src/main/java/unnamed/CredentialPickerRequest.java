/*
 * Holds a credential-picker request as a parcelable value and writes it into a Parcel as numbered
 * fields. The constructor sets every field: a null config is replaced by a default-built one, and
 * a request with version below 3 ignores the caller's add-button, id-token and server-client-id
 * values. writeToParcel opens an outer header, writes each field under its own number, with the
 * version under 1000, and then closes the header. CREATOR is the Parcelable.Creator that reads
 * instances back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CredentialPickerRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<CredentialPickerRequest> CREATOR = new ParcelCreator(21);
    public final String[] accountTypes;
    public final CredentialPickerConfig primaryConfig;
    public final CredentialPickerConfig secondaryConfig;
    public final String idToken;
    public final String serverClientId;
    public final boolean showAddButton;
    public final boolean supportsEmail;
    public final boolean supportsPasswords;
    public final int version;

    public CredentialPickerRequest(int version, boolean supportsEmail, String[] accountTypes, CredentialPickerConfig primaryConfig, CredentialPickerConfig secondaryConfig, boolean showAddButton, String idToken, String serverClientId, boolean supportsPasswords)
    {
        this.version = version;
        this.supportsEmail = supportsEmail;
        ArgChecks.requireNonNull(accountTypes);
        this.accountTypes = accountTypes;
        // A null config is replaced by one built from an empty builder, so writeToParcel gets a
        // built config rather than the caller's null.
        this.primaryConfig = primaryConfig == null ? new CredentialPickerConfig.Builder().build() : primaryConfig;
        this.secondaryConfig = secondaryConfig == null ? new CredentialPickerConfig.Builder().build() : secondaryConfig;
        // Versions before 3 always use the fixed defaults
        if (version < 3)
        {
            this.showAddButton = true;
            this.idToken = null;
            this.serverClientId = null;
        } else
        {
            this.showAddButton = showAddButton;
            this.idToken = idToken;
            this.serverClientId = serverClientId;
        }
        // Unlike the three fields above, supportsPasswords is kept as given for every version.
        this.supportsPasswords = supportsPasswords;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // beginHeader returns a position that the matching finishHeader call at the end needs, so
        // every field write must stay between the two calls.
        int j = SharedUtils.beginHeader(parcel, 20293);
        SharedUtils.writeBoolean(parcel, 1, supportsEmail);
        String as[] = accountTypes;
        // The array is written only when non-null, framed by its own header for field 2, with the
        // same begin and finish pairing as the outer header.
        if (as != null)
        {
            int k = SharedUtils.beginHeader(parcel, 2);
            parcel.writeStringArray(as);
            SharedUtils.finishHeader(parcel, k);
        }
        SharedUtils.writeParcelable(parcel, 3, primaryConfig, i);
        SharedUtils.writeParcelable(parcel, 4, secondaryConfig, i);
        SharedUtils.writeBoolean(parcel, 5, showAddButton);
        SharedUtils.writeString(parcel, 6, idToken);
        SharedUtils.writeString(parcel, 7, serverClientId);
        SharedUtils.writeBoolean(parcel, 8, supportsPasswords);
        SharedUtils.writeInt(parcel, 1000, version);
        SharedUtils.finishHeader(parcel, j);
    }
}
