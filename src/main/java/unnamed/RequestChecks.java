package unnamed;

import android.telephony.TelephonyManager;

/**
 * The pre-install reminder's phone check: a SIM card is in and ready, so the phone can call.
 */
public final class RequestChecks {
    private RequestChecks() {
    }

    public static boolean isPermitted(TelephonyManager telephonyManager) {
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
