package unnamed;

/**
 * An action on a screen run later, chosen by kind: 6 reloads the tone screen (its account
 * and offer fetched again), as after a purchase.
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
        ((ScreenFragment) this.target).refresh(true);
    }
}
