package unnamed;

/**
 * Sign-in with the account the app already knows, without a PIN.
 */
public final class SecondarySource extends NamedSource {
    public final boolean enabled;

    public SecondarySource(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getName() {
        return "account";
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }
}
