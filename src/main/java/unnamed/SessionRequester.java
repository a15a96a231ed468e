package unnamed;

public final class SessionRequester {
    public final HttpSession session;

    public SessionRequester(HttpSession session) {
        this.session = session;
    }

    public final void submitTask(String cdnUrl, String httpBody) {
        HttpSession session = this.session;
        // The work is handed to session.n.a as a SessionPostTask instead of being run here.
        session.n.a.a(new SessionPostTask(session, cdnUrl, httpBody, 16));
    }
}
