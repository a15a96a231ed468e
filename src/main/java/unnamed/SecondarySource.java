package unnamed;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in as the account already signed in, with its stored refresh token (the refresh grant); it
 * starts while there is one. The answer is stored under the method that signed in first.
 */
public final class SecondarySource extends NamedSource {
    // true for the automatic sign-in (FeatureFlags's default methods), false when the user asks
    public final boolean automatic;

    public SecondarySource(boolean automatic) {
        this.automatic = automatic;
    }

    @Override
    public String getName() {
        return "account";
    }

    @Override
    public boolean isEnabled() {
        FeatureFlags flags = FeatureFlags.instance;
        CachedResult cached = flags.getCached();
        if (cached.value == null) {
            return false;
        }
        Map params = new HashMap();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", cached.value);
        NamedSource method = cached.getMethod() != null ? cached.getMethod() : this;
        FeatureFlags.enqueueRequest(flags, ImageUrlHelper.baseUrl + FlagsRequest.TOKEN_PATH, Request.Method.POST, params, true, true, method);
        return true;
    }
}
