/*
 * A BaseModule built from whatever Modules.createDefault() returns, adding nothing else.
 */
package unnamed;

public final class DefaultModule extends BaseModule {
	public DefaultModule() {
		super(Modules.createDefault());
	}
}
