/*
 * Turns rotation-vector sensor readings into a 4x4 rotation matrix for the current display
 * rotation and hands it, with the roll angle, to each DeviceOrientationCallback. Each event builds
 * the matrix, remaps it for the screen rotation, derives orientation angles, and multiplies the
 * result by a screen matrix fixed on the first event. The three 16-float matrices are reused
 * across events, so the array given to listeners is overwritten on the next event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;
import android.view.Surface;

public final class RotationSensorListener implements SensorEventListener {
    public final float[] rotationMatrix;
    public final float[] remappedMatrix;
    public final float[] screenMatrix;
    public final float[] orientationAngles;
    public final Display display;
    public final DeviceOrientationCallback[] listeners;
    public boolean initialized;

    public RotationSensorListener(Display display, DeviceOrientationCallback... listeners) {
        this.rotationMatrix = new float[16];
        this.remappedMatrix = new float[16];
        this.screenMatrix = new float[16];
        this.orientationAngles = new float[3];
        this.display = display;
        this.listeners = listeners;
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] rotVec = sensorEvent.values;

        // A 16-element target gets the 4x4 form of the rotation.
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, rotVec);
        int rotation = this.display.getRotation();
        switch (rotation) {
            // At natural rotation the matrix is used unchanged.
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                // remapCoordinateSystem needs separate input and output arrays, so the matrix is
                // copied first and remapped back into rotationMatrix.
                System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, this.rotationMatrix);
                break;
            case Surface.ROTATION_180:
                System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, this.rotationMatrix);
                break;
            case Surface.ROTATION_270:
                System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
                SensorManager.remapCoordinateSystem(this.remappedMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, this.rotationMatrix);
                break;
            default:
                // Any rotation value other than the four Surface constants is rejected.
                throw new IllegalStateException();
        }
        // Remaps the axes to X and minus Z into remappedMatrix, which feeds getOrientation.
        // rotationMatrix stays as the screen-adjusted matrix.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);

        // orientationAngles: azimuth, pitch, roll in rad
        SensorManager.getOrientation(remappedMatrix, orientationAngles);

        // Only the roll angle, in radians, is passed on to listeners.
        float roll = orientationAngles[2];

        // Rotates rotationMatrix in place by 90 degrees about the X axis.
        Matrix.rotateM(rotationMatrix, 0, 90, 1, 0, 0);

        // screenMatrix is filled from the first event's matrix and then kept for all later events.
        // Clearing initialized would rebuild it on the next event.
        if (!initialized) {
            PlatformBridge.buildRotationMatrix(screenMatrix, rotationMatrix);
            initialized = true;
        }

        // multiplyMM must not write over its inputs, so the left operand is copied first. The
        // result is rotationMatrix = copy × screenMatrix.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, screenMatrix, 0);
        for (DeviceOrientationCallback listener : listeners) {
            // Every listener receives the same shared array.
            listener.onDeviceOrientation(rotationMatrix, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
