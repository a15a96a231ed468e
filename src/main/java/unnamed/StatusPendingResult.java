package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Already holds its result. S returns that stored status no matter which status is passed in.
 */
public final class StatusPendingResult extends BasePendingResult {

  public final ApiResult result;

  public StatusPendingResult(Status status) {
    super(null);
    result = status;
  }

  @Override
  public final ApiResult S(Status status) {
    return this.result;
  }
}
