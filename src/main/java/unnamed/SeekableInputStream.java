package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that can move to a byte offset, as StreamMediaDataSource reads it.
 */
public abstract class SeekableInputStream extends InputStream {
    public abstract void seek(long position) throws IOException;
}
