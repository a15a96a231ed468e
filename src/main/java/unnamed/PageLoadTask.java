package unnamed;

import android.content.Context;

/**
 * A load with its context and arguments; onExecute starts it.
 */
public abstract class PageLoadTask {
    public final Context context;
    public final LoadArgs args;

    protected PageLoadTask(Context context, LoadArgs args) {
        this.context = context;
        this.args = args;
    }

    public abstract void onExecute();
}
