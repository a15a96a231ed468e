package unnamed;

import android.database.Cursor;
import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

/**
 * Callable that either runs a loader task in the background or checks a boolean query result.
 */
public final class CallableTask implements Callable<Object>
{
	public final int kind;
	public final Object target;
	public Object argument;

	public CallableTask(LoaderTask wrapper)
	{
		this.kind = 0;
		this.target = wrapper;
	}

	public CallableTask(TaskParams params, CursorQuery request)
	{
		this.kind = 1;
		this.target = params;
		argument = request;
	}

	@Override
	public Object call()
	{
		// Kind 0 runs a loader task. Any other kind runs the cursor query and reads its first
		// column as a boolean.
		switch (kind)
		{
			case 0:
				LoaderTask mWrapper = (LoaderTask)target;
				mWrapper.started.set(true);
				Object result = null;
				try
				{
					// Lower the priority to background (reduce CPU demands and battery use)
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
					try
					{
						// Save the result of the operation, if successful
						result = mWrapper.loader.loadInBackground();
					}
					catch (TaskCancelledException e)
					{
						// A cancellation is only swallowed when the task was cancelled
						if (!mWrapper.cancelled.get())
						{
							throw e;
						}
					}
					// Skipped when the load throws. The catch below then marks the task cancelled
					// and still posts the current result before rethrowing.
					Binder.flushPendingCommands();
				}
				catch (Throwable e)
				{
					try
					{
						mWrapper.cancelled.set(true);
						throw e;
					}
					finally
					{
						mWrapper.postResult(result);
					}
				}
				mWrapper.postResult(result);
				return result;
			default:
				final Cursor result2 = AnalyticsTracker.query(((TaskParams)target).database, (CursorQuery)argument);
				try
				{
					// An empty cursor yields false. Otherwise a nonzero first column yields true.
					return result2.moveToFirst() ? result2.getInt(0) != 0 : Boolean.FALSE;
				}
				finally
				{
					result2.close();
				}
		}
	}

	@Override
	public final void finalize() throws Throwable
	{
		switch (kind)
		{
			// Kind 1 releases the query it holds when it is collected.
			case 1:
				((CursorQuery)argument).release();
				break;
			default:
				super.finalize();
				break;
		}
	}
}
