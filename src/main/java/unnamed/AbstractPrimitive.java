package unnamed;

public abstract class AbstractPrimitive extends PhoneNumberFormatter {
	protected AbstractPrimitive() {
		// Always passes 0 to the PhoneNumberFormatter constructor.
		super(0);
	}
}
