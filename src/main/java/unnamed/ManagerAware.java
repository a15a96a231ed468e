package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Told by the clients of a connection how their connecting goes.
 */
public interface ManagerAware {
    void onConnectionSuccess(Bundle bundle);

    void onConnectionFailed(ConnectionResult result, ApiDescriptor api, boolean flag);

    void onConnectionSuspended(int cause);
}
