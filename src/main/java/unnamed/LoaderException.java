package unnamed;

import java.io.IOException;

/**
 * A load failed in a way that its loadable didn't expect.
 */
public final class LoaderException extends IOException {
    public LoaderException(Throwable cause) {
        super(cause);
    }
}
