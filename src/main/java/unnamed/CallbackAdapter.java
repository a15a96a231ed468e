package unnamed;

/**
 * A BackgroundTasks callback, chosen by kind: 17 runs the action it holds once the result is in.
 */
public final class CallbackAdapter {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onResult(Object result) {
        ((Runnable) this.target).run();
    }
}
