package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Takes the result of a launcher's launch.
 */
public interface LauncherOptions<O> extends ActivityResultCallback<O> {
}
