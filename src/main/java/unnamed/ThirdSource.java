package unnamed;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with a phone number and the PIN sent to it (the PIN grant), with the user's agreement
 * from the PIN panel's check box; it starts once number and PIN are given.
 */
public final class ThirdSource extends NamedSource {
    public final String msisdn;
    public final String pin;
    public final boolean agreed;

    public ThirdSource(String msisdn, String pin, boolean agreed) {
        this.msisdn = msisdn;
        this.pin = pin;
        this.agreed = agreed;
    }

    @Override
    public String getName() {
        return "pin";
    }

    @Override
    public boolean isEnabled() {
        if (this.msisdn == null || this.pin == null) {
            return false;
        }
        Map params = new HashMap();
        params.put("grant_type", "pin");
        params.put("msisdn", this.msisdn);
        params.put("pin", this.pin);
        params.put("agree", Boolean.toString(this.agreed));
        FeatureFlags.enqueueRequest(FeatureFlags.instance, ImageUrlHelper.baseUrl + FlagsRequest.TOKEN_PATH, Request.Method.POST, params, true, false, this);
        return true;
    }
}
