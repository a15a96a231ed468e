package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Already holds its result. createFailedResult returns that stored status no matter which status
 * is passed in.
 */
public final class StatusPendingResult extends BasePendingResult {

  public final Result result;

  public StatusPendingResult(Status status) {
    super((GoogleApiClient) null);
    result = status;
  }

  @Override
  public final Result createFailedResult(Status status) {
    return this.result;
  }
}
