/*
 * Registry subclass whose constructor hands null to BaseRegistry.
 */
package unnamed;

public final class DefaultRegistry extends BaseRegistry {
	static {
		new RegistryBuilder();
		new DefaultRegistry();
	}

	protected DefaultRegistry() {
		super(null);
	}
}
