package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * One state of a connection, to which its manager routes every call.
 */
public interface ConnectionState {
    void begin();

    ApiRequest enqueue(ApiRequest request);

    ApiCall execute(ApiCall call);

    void onConnectionSuccess(Bundle bundle);

    void onConnectionFailed(ConnectionResult result, ApiDescriptor api, boolean flag);

    void onConnectionSuspended(int cause);

    void reconnect();

    /** Whether the connection is now disconnected. */
    boolean disconnect();
}
