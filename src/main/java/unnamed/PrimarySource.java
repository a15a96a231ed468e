package unnamed;

/**
 * Sign-in over the mobile network, without a PIN (config "mobile.authentication.*"): it starts
 * while that network allows it and FeatureFlags.buildRequest has a request. The scc setting is
 * taken to mean "send the client's credentials" (the Basic header) to the configured URL.
 */
public final class PrimarySource extends NamedSource {
    public final FeatureFlags flags;

    public PrimarySource(FeatureFlags flags) {
        this.flags = flags;
    }

    @Override
    public String getName() {
        return "mobile";
    }

    @Override
    public boolean isEnabled() {
        BehaviorTaskHolder request = this.flags.isNetworkRestricted() ? this.flags.buildRequest() : null;
        if (request == null) {
            return false;
        }
        // type 4: payload is the URL, offset the request method and posted the scc setting
        FeatureFlags.enqueueRequest(this.flags, (String) request.payload, request.offset, null, request.posted, false, this);
        return true;
    }
}
