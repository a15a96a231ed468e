package unnamed;

/**
 * Adds only a constant to BaseNavActivity and cannot be instantiated.
 */
public abstract class BaseHolder
		extends BaseNavActivity
{
	/**
	 * Used as an initializer for an integer that represents "no flags".
	 */
	public static final int UNSET_FLAGS = 0;
}
