package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-transport runtime (its uploader and log tags are not public, and there is
 * no transport backend here): the uploader keeps the destinations it was asked to upload.
 */
public final class SendRuntime {

    private static final SendRuntime instance = new SendRuntime();

    public final Uploader uploader = new Uploader();

    public static SendRuntime getInstance() {
        return instance;
    }

    /** The runtime's log tag for a component. */
    public static String tagFor(String tag) {
        return "TRuntime." + tag;
    }

    public static final class Uploader {
        public final List<TransportContext> uploads = new ArrayList<>();

        public synchronized void upload(TransportContext destination, int attempt) {
            uploads.add(destination);
        }
    }
}
