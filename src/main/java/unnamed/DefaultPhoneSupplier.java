/*
 * Supplies a value chosen by the kind code. Kind 0 reads the caller number argument from a
 * CallerSettingsFragment. Any other kind turns a Kotlin Sequence into a Java Stream.
 */
package unnamed;

import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

public final class DefaultPhoneSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public DefaultPhoneSupplier(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                CallerSettingsFragment callerSettingsFragment = (CallerSettingsFragment) obj;
                int i2 = CallerSettingsFragment.UNSET_STATE;
                // A missing argument gives an empty string, not null.
                return callerSettingsFragment.getArguments().getString("callerMsisdn", "");
            default:
                // Any kind other than 0 lands here, so the source must then be a Sequence.
                return StreamsKt.asStream((Sequence) obj);
        }
    }
}
