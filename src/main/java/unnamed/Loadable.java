package unnamed;

import java.io.IOException;

/**
 * Something a Loader loads on its thread: readAll loads it whole, cancel asks it to stop.
 */
public interface Loadable {
    void readAll() throws IOException;

    void cancel();
}
