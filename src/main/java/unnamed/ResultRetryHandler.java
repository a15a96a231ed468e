/*
 * Wraps step results: a result with code 402 is replaced by a new launch through RetryLauncher
 * with the stored context, intent and flag, with its result and error code mapped; any other
 * result is returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ResultRetryHandler implements ResultInterceptor {
	
	public final Context context;
	public final Intent intent;
	public final boolean forceFlag;
	
	public ResultRetryHandler(final Context context, final Intent intent, final boolean forceFlag) {
		
		this.context = context;
		this.intent = intent;
		this.forceFlag = forceFlag;
	}
	
	@Override
	public final Object intercept(StepResult result) {
		if (((Integer) result.getCode()) == 402) {
			result = RetryLauncher.launch(context, intent, forceFlag)
			  .transform(new ResultMapper(10), new ErrorCodeMapper(26));
		}
		return result;
	}
}
