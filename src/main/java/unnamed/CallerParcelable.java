package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A caller handed between screens (intent extra "contact", the SMS dialog's list): the number, the
 * name, and the label shown for it, the name or else the number.
 */
public class CallerParcelable implements Parcelable {
    public static final Parcelable.Creator<CallerParcelable> CREATOR = new Parcelable.Creator<CallerParcelable>() {
        @Override
        public CallerParcelable createFromParcel(Parcel source) {
            return new CallerParcelable(source.readString(), source.readString());
        }

        @Override
        public CallerParcelable[] newArray(int size) {
            return new CallerParcelable[size];
        }
    };
    public final String msisdn;
    public final String name;
    public final String label;

    public CallerParcelable(String msisdn, String name) {
        this.msisdn = msisdn;
        this.name = name;
        this.label = TextUtils.isEmpty(name) ? msisdn : name;
    }

    public CallerParcelable(MemberInfo caller) {
        this(caller.getId(), caller.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.msisdn);
        dest.writeString(this.name);
    }
}
