package unnamed;

import java.util.HashMap;

/**
 * The authenticators of an account access request, by the API they serve.
 */
public final class AuthenticatorMap extends HashMap {
}
