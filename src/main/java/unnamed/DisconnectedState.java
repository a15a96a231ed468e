package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;

/**
 * The state of a connection that is not connected: requests wait in pending, a call to run now
 * fails, and disconnecting is already done.
 */
public final class DisconnectedState implements ConnectionState {
    public final ApiConnectionManager manager;
    public final ArrayList pending = new ArrayList();

    public DisconnectedState(ApiConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void begin() {
    }

    @Override
    public ApiRequest enqueue(ApiRequest request) {
        pending.add(request);
        return request;
    }

    @Override
    public ApiCall execute(ApiCall call) {
        throw new IllegalStateException("The connection is not connected yet.");
    }

    @Override
    public void onConnectionSuccess(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, ApiDescriptor api, boolean flag) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void reconnect() {
    }

    @Override
    public boolean disconnect() {
        return true;
    }
}
