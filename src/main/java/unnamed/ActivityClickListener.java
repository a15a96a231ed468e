package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A click on a screen's view; kind 10 (the toolbar's navigation button) closes the screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ActivityClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
