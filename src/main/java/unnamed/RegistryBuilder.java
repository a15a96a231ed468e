package unnamed;

/**
 * Builder of a registry.
 */
public final class RegistryBuilder {
}
