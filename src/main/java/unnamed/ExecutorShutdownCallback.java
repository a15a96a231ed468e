package unnamed;

import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Wraps another callback and shuts down an executor once the wrapped callback finishes.
 */
public final class ExecutorShutdownCallback extends MetadataLoaderCallback
{
    public final MetadataLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    /**
     * Construct a callback that wraps another one and shuts down an executor once the wrapped
     * callback finishes.
     *
     * @param delegate The internal callback.
     * @param executor The executor to be shut down.
     */
    public ExecutorShutdownCallback(MetadataLoaderCallback delegate, ThreadPoolExecutor executor)
    {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onSuccess(MetadataRepo response)
    {
        ThreadPoolExecutor executor = this.executor;

        try
        {
            delegate.onSuccess(response);
        }
        finally
        {
            // The executor is shut down even when the delegate throws, so it is never left running
            // after the single result. shutdown still lets already queued tasks finish.
            executor.shutdown();
        }
    }

    @Override
    public void onFailure(Throwable exp)
    {
        ThreadPoolExecutor executor = this.executor;

        try
        {
            delegate.onFailure(exp);
        }
        finally
        {
            // Same rule as onSuccess: shutdown runs whether or not the delegate throws.
            executor.shutdown();
        }
    }
}
