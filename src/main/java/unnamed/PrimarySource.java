package unnamed;

/**
 * Sign-in over the mobile network, without a PIN (config "mobile.authentication.*"). It is
 * available while that network allows it and FeatureFlags.buildRequest has a request.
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
        return this.flags.isNetworkRestricted() && this.flags.buildRequest() != null;
    }
}
