/*
 * Access-token failure with fixed messages: the no-argument form reports a missing refresh token,
 * the int form a connection error.
 */
package unnamed;

public class AccessTokenException extends AppException {
    public AccessTokenException() {
        super("no refresh token");
    }

    public AccessTokenException(int i) {
        super("failed to obtain access token, connection error");
    }

}
