/*
 * Carries an application URL and a control code as a media metadata entry that can travel between
 * processes inside a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

public final class AitDescriptor implements Metadata.Entry {
    public static final Parcelable.Creator<AitDescriptor> CREATOR;
    public final String url;
    public final int controlCode;

    static {
        CREATOR = new DescriptorCreator(17);
    }

    public AitDescriptor(final int controlCode, final String url) {
        super();
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("Ait(controlCode=").append(this.controlCode).append(",url="), this.url, ")");
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // The order is the wire format: the URL string goes first and the control code second, so
        // reading must follow the same sequence.
        dest.writeString(this.url);
        dest.writeInt(this.controlCode);
    }
}
