package unnamed;

/**
 * Sign-in with a phone number and the PIN sent to it; available once both are given.
 */
public final class ThirdSource extends NamedSource {
    public final String msisdn;
    public final String pin;
    public final boolean termsAccepted;

    public ThirdSource(String msisdn, String pin, boolean termsAccepted) {
        this.msisdn = msisdn;
        this.pin = pin;
        this.termsAccepted = termsAccepted;
    }

    @Override
    public String getName() {
        return "pin";
    }

    @Override
    public boolean isEnabled() {
        return this.msisdn != null && this.pin != null;
    }
}
