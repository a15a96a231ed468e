/*
 * Packs a URL and an HTTP body, with the session and 16, into an lj0 and hands it to the session's
 * n.a.
 */
package unnamed;

public final class SessionRequester {
    public final u10 session;

    public SessionRequester(u10 session) {
        this.session = session;
    }

    public final void submitTask(String cdnUrl, String httpBody) {
        u10 session = this.session;
        session.n.a.a(new lj0(session, cdnUrl, httpBody, 16));
    }
}
