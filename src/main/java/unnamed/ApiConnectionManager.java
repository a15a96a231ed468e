/*
 * Routes connection events and API calls to the connection state object that is current at the
 * time. The success, suspension and failure callbacks take the shared lock before forwarding.
 * enqueue and execute prepare the request and pass it to the current state without locking, and
 * the volatile field keeps those unlocked reads current. resetState installs a fresh disconnected
 * state under the lock, starts it, and wakes threads waiting on the lock's condition. Posted
 * results travel as message code 1 through a handler on the given looper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ApiConnectionManager implements ConnectionClient, ManagerAware {
    public volatile ConnectionState state;
    public final Lock lock;
    public final Condition condition;
    public final Context context;
    public final Map clients;
    public final Map clientsByApi;
    public final AccountAccessRequest connectionSettings;
    public final ClientFactory factory;
    public final ClientHelper helper;
    public final ConnectionListener listener;
    public final CallbackRegistry callbacks;
    public final ConnectionHandler handler;
    public int generation;
    public final HashMap results;

    /**
     * Every element of list must be a ClientCallbacks, and each gets this manager assigned so its
     * callbacks can reach back here. The constructor starts in a disconnected state but does not
     * call begin on it, unlike resetState.
     */
    public ApiConnectionManager(Context context, ConnectionListener listener, Lock lock, Looper looper,
            AccountAccessRequest connectionSettings, Map clients, ClientFactory factory,
            Map clientsByApi, ClientHelper helper, ArrayList list, CallbackRegistry callback) {
        super();
        this.results = new HashMap();
        this.context = context;
        this.lock = lock;
        this.connectionSettings = connectionSettings;
        this.clients = clients;
        this.factory = factory;
        this.clientsByApi = clientsByApi;
        this.helper = helper;
        this.listener = listener;
        this.callbacks = callback;
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            ((ClientCallbacks) list.get(i)).manager = this;
        }
        this.handler = new ConnectionHandler(this, looper, 1);
        this.condition = lock.newCondition();
        this.state = new DisconnectedState(this);
    }

    @Override
    public final ApiCall enqueue(ApiRequest request) {
        request.prepare();
        this.state.enqueue(request);
        return request;
    }

    @Override
    public final void connect() {
    }

    @Override
    public final boolean hasCapability(Feature feature) {
        return false;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, ApiDescriptor key, boolean flag) {
        this.lock.lock();
        try {
            this.state.onConnectionFailed(result, key, flag);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final ApiCall execute(ApiCall call) {
        call.prepare();
        return this.state.execute(call);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void reconnect() {
        this.state.reconnect();
    }

    @Override
    public final void disconnect() {
        // The results map is cleared only when the state reports that the disconnect took effect.
        if (this.state.disconnect()) {
            this.results.clear();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Client dumps are indented two spaces deeper than the manager's own lines. String.valueOf
        // turns a null prefix into the text null before the spaces are added.
        final String s = String.valueOf(prefix).concat("  ");
        writer.append(prefix).append("mState=").println(this.state);
        for (ApiDescriptor api : (Set<ApiDescriptor>) this.clientsByApi.keySet()) {
            writer.append(prefix).append(api.name).println(":");
            // Each API's client is looked up by that API's client key, and a missing client fails
            // the null check before dump is called.
            final Client client = (Client) this.clients.get(api.clientKey);
            ClientHelper.checkNotNull(client);
            client.dump(s, writer);
        }
    }

    @Override
    public final boolean isConnected() {
        return this.state instanceof ConnectedState;
    }

    public final void resetState() {
        this.lock.lock();
        try {
            this.state = new DisconnectedState(this);
            // begin runs while the lock is still held, so threads woken by signalAll see a state
            // that has already started.
            this.state.begin();
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void postResult(ResultHolder holder) {
        this.handler.sendMessage(this.handler.obtainMessage(1, holder));
    }

    @Override
    public final void onConnectionSuccess(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnectionSuccess(bundle);
        } finally {
            this.lock.unlock();
        }
    }
}
