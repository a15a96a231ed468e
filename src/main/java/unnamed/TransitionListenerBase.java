package unnamed;

/**
 * Listens to a transition's start and end; each step does nothing unless overridden.
 */
public abstract class TransitionListenerBase {
    public void onTransitionStart(TransitionHandle transition) {
    }

    public void onTransitionEnd(TransitionHandle transition) {
    }
}
