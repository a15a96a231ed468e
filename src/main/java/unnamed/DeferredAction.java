package unnamed;

/**
 * An action on a screen run later, chosen by kind: 6 brings the tone screen's views up to date.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ScreenFragment) this.target).updateViews();
    }
}
