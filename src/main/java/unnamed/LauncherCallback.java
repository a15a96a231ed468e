package unnamed;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * The contract of a result launcher: the intent it starts and how it reads the result.
 */
public abstract class LauncherCallback<I, O> extends ActivityResultContract<I, O> {
}
