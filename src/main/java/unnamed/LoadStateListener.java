package unnamed;

/**
 * Hears that a network image view (BetterNetworkImageView) has its image: a flip tile then
 * redraws its back side from it.
 */
public interface LoadStateListener {
    void notifyDelegateFlipped();
}
