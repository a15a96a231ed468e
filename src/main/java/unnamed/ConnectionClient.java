package unnamed;

import com.google.android.gms.common.Feature;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A connection to the APIs of a service, as its users call it.
 */
public interface ConnectionClient {
    ApiCall enqueue(ApiRequest request);

    ApiCall execute(ApiCall call);

    void connect();

    void reconnect();

    void disconnect();

    boolean isConnected();

    boolean hasCapability(Feature feature);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
