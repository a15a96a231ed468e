package unnamed;

/**
 * The loadable that a Loader starts for a media period.
 */
public interface MediaPeriod extends Loadable {
}
