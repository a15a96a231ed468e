package unnamed;

import android.view.View;

/**
 * The view an inflation gave (null when none was made).
 */
public final class InflationResult {
    public final View view;

    public InflationResult(View view) {
        this.view = view;
    }
}
