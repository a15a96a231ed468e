/*
 * Chainable builder turning a Request into a MediaSourceBase; setEnabled and onConfigure default
 * to doing nothing.
 */
package unnamed;

public interface RequestBuilder {
	RequestBuilder withFilter(Filter filter);

	RequestBuilder withOptions(Options options);

	MediaSourceBase build(Request request);

	default void setEnabled(boolean enabled) {
	}

	default void onConfigure(Configuration configuration) {
	}
}
