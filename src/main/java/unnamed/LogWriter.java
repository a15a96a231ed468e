/*
 * Writer that buffers characters and logs each completed line at debug level under the
 * "FragmentManager" tag; flush and close log any partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * {@link Writer} that sends its output to the system log.
 */
public final class LogWriter extends Writer {
    public final String tag = "FragmentManager";
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushBuffer() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        // Newlines are never logged, and empty lines produce nothing: "a\n\nb" logs "a" and keeps
        // "b" until a flush.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuffer();
            } else {
                buffer.append(c);
            }
        }
    }
}
