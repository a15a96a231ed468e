package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The pre-install reminder's look at the phone: its telephony service, which RequestChecks tests.
 */
public final class PhoneStateRequest {
    public final TelephonyManager target;

    public PhoneStateRequest(Context context) {
        this.target = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
