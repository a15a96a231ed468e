package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the metadata entry chosen by kind: 17 is AitDescriptor, read as its url
 * then its control code.
 */
public final class DescriptorCreator implements Parcelable.Creator<AitDescriptor> {
    public final int kind;

    public DescriptorCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public AitDescriptor createFromParcel(Parcel source) {
        String url = source.readString();
        return new AitDescriptor(source.readInt(), url);
    }

    @Override
    public AitDescriptor[] newArray(int size) {
        return new AitDescriptor[size];
    }
}
