/*
 * Immutable pair of a value source and a label.
 */
package unnamed;

public final class TaggedValue {
	public final ValueSource source;
	public final String label;

	public TaggedValue(ValueSource source, String label) {
		this.source = source;
		this.label = label;
	}
}
