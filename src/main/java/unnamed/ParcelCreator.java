/*
 * Turns a parcel into the object its kind names. createFromParcel sends the safe-parcel kinds to
 * readSafeParcel, which reads one object bounded by its header into scratch arrays indexed by
 * field id and passes them to that class's constructor. Kinds 9 and 19 use their own parcel
 * constructors, and any other kind gives a ParcelableState. newArray maps kinds to array types the
 * same way.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Parcelable creator of the class chosen by kind (the compiler merged several classes'
 * creators into this one): 4 SignInAccountRequest, 8 IntArrayParcel, 9 SavedState,
 * 10 ParcelableState, 12 CredentialRequest, 19 Picture, 21 CredentialPickerRequest. The safe
 * parcels (4, 8, 12, 21) are read field by field under the ids their writeToParcel uses; a field
 * that is absent keeps its default, an unknown one is skipped.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // With no class loader given, SavedState and ParcelableState receive null.
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 4:
            case 8:
            case 12:
            case 21:
                return readSafeParcel(in);
            case 9:
                return new SavedState(in, loader);
            case 19:
                return new Picture(in);
            default:
                return new ParcelableState(in, loader);
        }
    }

    private Object readSafeParcel(Parcel in) {
        // Reads the object header and returns the position where the object ends, which bounds the
        // loop below.
        int end = SafeParcelReader.validateObjectHeader(in);
        // Nine slots suffice because the largest id stored directly is 8, for a flag of kind 21.
        Object[] values = new Object[9];
        int[] ints = new int[9];
        boolean[] flags = new boolean[9];
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            int id = SafeParcelReader.getFieldId(header);
            // Kind 21's id 1000 is stored in ints[0], since no kind keeps an int at id 0. For
            // example, kind 21 with id 1000 lands in ints[0] and becomes CredentialPickerRequest's
            // first argument.
            if (kind == 4 && (id == 1 || id == 3) || kind == 8 && id == 5 || kind == 21 && id == 1000) {
                ints[id == 1000 ? 0 : id] = SafeParcelReader.readInt(in, header);
            } else if (kind == 8 && (id == 2 || id == 3) || kind == 21 && (id == 1 || id == 5 || id == 8)) {
                flags[id] = SafeParcelReader.readBoolean(in, header);
            } else if (kind == 4 && id == 2) {
                values[id] = SafeParcelReader.createParcelable(in, header, Account.CREATOR);
            } else if (kind == 4 && id == 4) {
                values[id] = SafeParcelReader.createParcelable(in, header, GoogleSignInAccount.CREATOR);
            } else if (kind == 8 && id == 1) {
                values[id] = SafeParcelReader.createParcelable(in, header, ParcelKey.CREATOR);
            } else if (kind == 8 && (id == 4 || id == 6)) {
                values[id] = SafeParcelReader.createIntArray(in, header);
            } else if (kind == 12 && id == 1) {
                values[id] = SafeParcelReader.createParcelable(in, header, Credential.CREATOR);
            } else if (kind == 21 && id == 2) {
                values[id] = SafeParcelReader.createStringArray(in, header);
            } else if (kind == 21 && (id == 3 || id == 4)) {
                values[id] = SafeParcelReader.createParcelable(in, header, CredentialPickerConfig.CREATOR);
            } else if (kind == 21 && (id == 6 || id == 7)) {
                values[id] = SafeParcelReader.createString(in, header);
            } else {
                // Ids that this kind does not match, including ids used only by other kinds, are
                // skipped by the size in their header.
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(in, end);
        switch (kind) {
            case 4:
                return new SignInAccountRequest(ints[1], (Account) values[2], ints[3],
                        (GoogleSignInAccount) values[4]);
            case 8:
                return new IntArrayParcel((ParcelKey) values[1], flags[2], flags[3], (int[]) values[4],
                        ints[5], (int[]) values[6]);
            case 12:
                return new CredentialRequest((Credential) values[1]);
            // readSafeParcel runs only for kinds 4, 8, 12 and 21, so this branch handles kind 21.
            // A field that never arrived passes 0, false or null.
            default:
                return new CredentialPickerRequest(ints[0], flags[1], (String[]) values[2],
                        (CredentialPickerConfig) values[3], (CredentialPickerConfig) values[4], flags[5],
                        (String) values[6], (String) values[7], flags[8]);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 4:
                return new SignInAccountRequest[size];
            case 8:
                return new IntArrayParcel[size];
            case 9:
                return new SavedState[size];
            case 12:
                return new CredentialRequest[size];
            case 19:
                return new Picture[size];
            case 21:
                return new CredentialPickerRequest[size];
            default:
                return new ParcelableState[size];
        }
    }
}
