package unnamed;

/**
 * Shows the failure of a tone screen's purchase (kind 18): the message ScreenFragment maps the
 * answer's error to, under the purchase title.
 */
public final class RetryAction implements Runnable {
    public final MultiHandler handler;
    public final ResultEvent event;
    public final Analytics analytics;
    public final int kind;

    public RetryAction(MultiHandler handler, ResultEvent event, Analytics analytics, int kind) {
        this.handler = handler;
        this.event = event;
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenFragment screen = (ScreenFragment) this.handler.secondary;
        screen.showContent();
        BaseDialogFragment.showMessage(ScreenFragment.getErrorTextRes(this.event, R.string.purchase_failed_message), R.string.purchase_failed_title, screen.requireFragmentManager());
    }
}
