package unnamed;

/**
 * Two-method callback interface with onPositive and onNegative hooks.
 */
public interface SubscriptionListener
{
    public abstract void onPositive();

    public abstract void onNegative();
}
