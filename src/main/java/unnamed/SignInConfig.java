package unnamed;

/**
 * How an account access request signs in; DEFAULT where the request names none.
 */
public final class SignInConfig {
    public static final SignInConfig DEFAULT = new SignInConfig();
}
