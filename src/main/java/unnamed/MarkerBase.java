package unnamed;

/**
 * The base of marker types such as DataMarker.
 */
public interface MarkerBase {
}
