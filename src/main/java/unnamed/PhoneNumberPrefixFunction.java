package unnamed;

import java.util.function.Function;

/**
 * The number of a caller setting's caller, as the caller settings header shows it.
 */
public final class PhoneNumberPrefixFunction implements Function<CallerInfo, String> {
    @Override
    public String apply(CallerInfo callerInfo) {
        return callerInfo.member.getId();
    }
}
