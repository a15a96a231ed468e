package unnamed;

/**
 * Coordinates the flips of a grid's tiles (FlipItem.setAnimationDelegate).
 */
public interface FlipAnimationDelegate {
}
