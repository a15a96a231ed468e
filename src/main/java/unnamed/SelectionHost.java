package unnamed;

/**
 * The track selection that PlatformBridge's spatializer role tells when the platform spatializer
 * is turned on or off, or becomes available or not.
 */
public interface SelectionHost {
    void onSpatializerStateChanged();
}
