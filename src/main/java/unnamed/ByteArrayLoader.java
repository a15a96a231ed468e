/*
 * Reads the whole stream described by a TrackFormat request into one byte array. It opens a
 * DataQueue, reads until the queue reports -1, and closes the queue in every case.
 */
package unnamed;

import androidx.media3.datasource.DataSourceException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Loads streams into a byte array.
 */
public final class ByteArrayLoader implements Loadable {

  public final long streamId = IdGenerator.nextId.getAndIncrement();
  public final TrackFormat request;
  public final DataQueue source;
  public byte[] buffer;

  public ByteArrayLoader(LoaderHost host, TrackFormat request) {
    this.request = request;
    this.source = new DataQueue(host);
  }

  @Override
  public final void readAll() throws EOFException, InterruptedIOException,
          UnsupportedEncodingException, LoaderException, DataSourceException {
    DataQueue source = this.source;
    // The write offset comes from the queue's running byte count, so it is reset to zero before
    // each load.
    source.bytesRead = 0;
    try {
      source.open(request);
      int bytesRead = 0;
      while (bytesRead != -1) {
        int totalBytesRead = (int) source.bytesRead;
        if (buffer == null) {
          buffer = new byte[1024];
        } else if (totalBytesRead == buffer.length) {
          // A full buffer doubles before the next read, so 1024 bytes grows to 2048 and then 4096.
          // The array can end larger than the data held in it.
          buffer = Arrays.copyOf(buffer, buffer.length * 2);
        }
        bytesRead = source.read(buffer, totalBytesRead, buffer.length
                - totalBytesRead);
      }
    } finally {
      DataSourceUtils.closeQuietly(source);
    }
  }

  @Override
  public final void cancel() {
  }

}
