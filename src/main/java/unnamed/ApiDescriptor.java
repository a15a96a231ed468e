package unnamed;

/**
 * Describes one API: its name, the builder of its client and the key its client is kept under.
 */
public final class ApiDescriptor {
    public final String name;
    public final ApiClientBuilder clientBuilder;
    public final ApiClientKey clientKey;

    public ApiDescriptor(String name, ApiClientBuilder clientBuilder, ApiClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
