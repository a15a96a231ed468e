package unnamed;

/**
 * An action on a fragment, run later; kind 1 leaves the start for Home (or the forwarded screen).
 */
public final class DeferredFragmentAction implements Runnable {
    public final Dispatcher fragment;
    public final int kind;

    public DeferredFragmentAction(Dispatcher fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        StartupCheckFragment.launchHome(this.fragment);
    }
}
