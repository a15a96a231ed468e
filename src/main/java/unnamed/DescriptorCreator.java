package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of the kind given; kind 17 makes AitDescriptor (url, then controlCode), the
 * only kind the app uses.
 */
public final class DescriptorCreator implements Parcelable.Creator<AitDescriptor> {
    public final int kind;

    public DescriptorCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public AitDescriptor createFromParcel(Parcel in) {
        String url = in.readString();
        return new AitDescriptor(in.readInt(), url);
    }

    @Override
    public AitDescriptor[] newArray(int size) {
        return new AitDescriptor[size];
    }
}
