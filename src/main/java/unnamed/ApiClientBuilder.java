package unnamed;

/**
 * Builds the client of an API; kind names which client (3: the auth proxy's).
 */
public final class ApiClientBuilder {
    public final int kind;

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }
}
