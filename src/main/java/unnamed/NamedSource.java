package unnamed;

/**
 * A sign-in method of FeatureFlags. Its name is stored with the refresh token. isEnabled starts the
 * method's token request when the method can sign in now, and says whether it did: addPending
 * tries the methods in turn and waits on the first one started.
 */
public abstract class NamedSource {
    public abstract String getName();

    public abstract boolean isEnabled();
}
