package unnamed;

import java.io.PrintWriter;

/**
 * The client of one API on a connection; it prints its state into a connection's dump.
 */
public interface Client {
    void dump(String prefix, PrintWriter writer);
}
