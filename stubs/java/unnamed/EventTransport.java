package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stand-in for the data-transport runtime's transport (its own TransportImpl is package-private):
 * the destination its events are sent to.
 */
public final class EventTransport {

    public final TransportContext destination;

    public EventTransport(TransportContext destination) {
        this.destination = destination;
    }
}
