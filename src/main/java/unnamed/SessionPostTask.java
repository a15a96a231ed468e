package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * A session's task (kind 16): sends the body to the URL on the session; a failure or an error
 * answer is logged.
 */
public final class SessionPostTask implements Runnable {
    public final HttpSession session;
    public final String url;
    public final String body;
    public final int kind;

    public SessionPostTask(HttpSession session, String url, String body, int kind) {
        this.session = session;
        this.url = url;
        this.body = body;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            int status = session.send(url, body);
            if (status >= 400) {
                Log.w("Session", "Request to " + url + " answered " + status);
            }
        } catch (IOException e) {
            Log.w("Session", "Request to " + url + " failed", e);
        }
    }
}
