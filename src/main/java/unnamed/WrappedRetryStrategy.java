package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * The retry policy of a protobuf AuthRequest, wrapping the policy the application gives it (role
 * 23 of the merged TaggedHolder.kt, which stays out of the build). A 401 to a request that carried
 * a Bearer token drops that access token, if it is still the current one, and retries through the
 * wrapped policy, which counts it, so the next getHeaders signs in again. Any other 4xx, and a
 * failed POST, is not retried. Anything else goes to the wrapped policy.
 */
public final class WrappedRetryStrategy implements RetryPolicy {
    public final AuthRequest request;
    public final RetryPolicy policy;

    public WrappedRetryStrategy(AuthRequest request, RetryPolicy policy, int kind) {
        this.request = request;
        this.policy = policy;
    }

    @Override
    public int getCurrentTimeout() {
        return this.policy.getCurrentTimeout();
    }

    @Override
    public int getCurrentRetryCount() {
        return this.policy.getCurrentRetryCount();
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String failedToken = (String) this.request.attachment;
            this.request.attachment = null;
            if (response.statusCode == 401 && failedToken != null) {
                FeatureFlags flags = FeatureFlags.instance;
                synchronized (flags) {
                    CachedResult current = flags.getCached();
                    if (failedToken.equals(current.accessToken)) {
                        flags.cachedResult = new CachedResult(current.getMethod(), current.value);
                    }
                }
                this.policy.retry(error);
                return;
            }
            if (response.statusCode >= 400 && response.statusCode < 500) {
                throw error;
            }
        }
        if (this.request.getMethod() == Request.Method.POST) {
            throw error;
        }
        this.policy.retry(error);
    }
}
