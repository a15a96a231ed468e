/*
 * Value object pairing a token with its expiry timestamp and response code; equality, hashing and
 * the text form cover all three fields, and a null token or code equals only null.
 */
package unnamed;

/**
 * Holds information about a token result. The fields in this class are immutable.
 */
public final class TokenResult {

    /**
     * The token.
     */
    public final String token;

    /**
     * The timestamp when the token expires.
     */
    public final long expirationTimestamp;

    /**
     * The response code.
     */
    public final TokenResponseCode responseCode;

    public TokenResult(String token, long expirationTimestamp, TokenResponseCode responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj instanceof TokenResult) {
            TokenResult result = (TokenResult) obj;
            return (this.token == null ?
                    result.token == null :
                    this.token.equals(result.token)) &&
                    result.expirationTimestamp == this.expirationTimestamp &&
                    (this.responseCode == null ?
                            result.responseCode == null :
                            this.responseCode.equals(result.responseCode));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied by 1000003
        // before the next field, so field order affects the result.
        int result = 1000003;
        int tokenHashCode = this.token == null ? 0 : this.token.hashCode();
        result = result ^ tokenHashCode;
        result = result * 1000003;
        // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does; 0x1_00000002 gives 1 ^ 2 = 3.
        result = result ^ (int) (expirationTimestamp >>> 32 ^ expirationTimestamp);
        result = result * 1000003;
        int responseCodeHashCode = this.responseCode == null ? 0 : this.responseCode.hashCode();
        result = result ^ responseCodeHashCode;
        return result;
    }

    @Override
    public String toString() {
        // The timestamp is labelled tokenExpirationTimestamp here, not by its field name.
        return "TokenResult{" +
                "token=" + token + ", " +
                "tokenExpirationTimestamp=" + expirationTimestamp + ", " +
                "responseCode=" + responseCode +
                "}";
    }
}
