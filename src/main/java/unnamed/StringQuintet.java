/*
 * Holds five strings that may be null, as an immutable value. Two objects are equal only when
 * every field matches position by position, and the hash mixes all five fields in the same fixed
 * order.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class StringQuintet {
    public final String fifth;
    public final String first;
    public final String fourth;
    public final String second;
    public final String third;

    public StringQuintet (String str, String str2, String str3, String str4, String str5) {
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = str4;
        this.fifth = str5;
    }

    @Override
    public final boolean equals (Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (! (obj instanceof StringQuintet)) {
            return false;
        }
        StringQuintet stringQuintet = (StringQuintet) obj;
        String str = this.first;
        String str2 = stringQuintet.first;
        int i = Util.SDK_INT;
        // Objects.equals treats two nulls as equal, so two quintets of all-null fields compare
        // equal.
        if (! Objects.equals (str, str2) || ! Objects.equals (this.second, stringQuintet.second) || ! Objects.equals (this.third, stringQuintet.third) || ! Objects.equals (this.fourth, stringQuintet.fourth) || ! Objects.equals (this.fifth, stringQuintet.fifth)) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode () {
        String str = this.first;
        int hashCode = 0;
        // Starting at 527 (17 × 31) and then multiplying by 31 before each later field is added
        // makes the field order matter. For five nulls the result is 527 × 31⁴ = 486695567. Longer
        // strings can overflow, and the int then wraps.
        int hashCode2 = (str != null ? str.hashCode () : 0) + 527;
        int i = hashCode2 * 31;
        String str2 = this.second;
        int hashCode3 = i + (str2 != null ? str2.hashCode () : 0);
        int i2 = hashCode3 * 31;
        String str3 = this.third;
        int hashCode4 = i2 + (str3 != null ? str3.hashCode () : 0);
        int i3 = hashCode4 * 31;
        String str4 = this.fourth;
        int hashCode5 = i3 + (str4 != null ? str4.hashCode () : 0);
        int i4 = hashCode5 * 31;
        String str5 = this.fifth;
        // A null fifth field adds 0, matching the null handling of the other four fields.
        if (str5 != null) {
            hashCode = str5.hashCode ();
        }
        return i4 + hashCode;
    }
}
