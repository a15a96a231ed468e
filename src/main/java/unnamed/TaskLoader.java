package unnamed;

import android.content.Context;

import androidx.loader.content.Loader;

import java.util.concurrent.Executor;

/**
 * A loader that loads in the background (LoaderTask) and delivers on the main thread; a load
 * asked for while one is being cancelled waits for the cancel to end.
 */
public abstract class TaskLoader extends Loader<Object> {
    public final Executor executor;
    public LoaderTask currentTask;
    public LoaderTask cancellingTask;
    public boolean started;
    public boolean abandoned;
    public boolean contentChanged;
    public boolean processingChange;

    public TaskLoader(Context context, Executor executor) {
        super(context);
        this.executor = executor;
    }

    public abstract Object loadInBackground();

    /**
     * A result that came for a cancelled load.
     */
    public void onCanceled(Object data) {
    }

    @Override
    protected void onStartLoading() {
        started = true;
        abandoned = false;
        if (contentChanged || currentTask == null) {
            contentChanged = false;
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        started = false;
    }

    @Override
    protected void onAbandon() {
        abandoned = true;
    }

    @Override
    protected void onReset() {
        cancelLoad();
        started = false;
        abandoned = false;
        contentChanged = false;
        processingChange = false;
    }

    /**
     * The data changed: a started loader loads again (the change is in process until delivered),
     * a stopped one remembers it for its next start.
     */
    @Override
    public void onContentChanged() {
        if (started) {
            processingChange = true;
            forceLoad();
        } else {
            contentChanged = true;
        }
    }

    @Override
    protected void onForceLoad() {
        cancelLoad();
        currentTask = new LoaderTask(this);
        executePendingTask();
    }

    @Override
    protected boolean onCancelLoad() {
        if (currentTask == null) {
            return false;
        }
        if (!started) {
            contentChanged = true;
        }
        if (cancellingTask != null) {
            currentTask = null;
            return false;
        }
        boolean cancelled = currentTask.cancel();
        if (cancelled) {
            cancellingTask = currentTask;
        }
        currentTask = null;
        return cancelled;
    }

    public void executePendingTask() {
        if (cancellingTask == null && currentTask != null) {
            currentTask.execute(executor);
        }
    }
}
