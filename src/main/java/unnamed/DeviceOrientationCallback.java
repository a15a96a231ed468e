package unnamed;

/**
 * Hears each device orientation that RotationSensorListener works out: the rotation matrix and
 * the roll.
 */
public interface DeviceOrientationCallback {
    void onDeviceOrientation(float[] matrix, float roll);
}
