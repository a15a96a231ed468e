package unnamed;

/**
 * A screen that shows the answer of a request (DispatchingCallback kind 11): the parsed response
 * or the error.
 */
public interface Presenter {
    void present(Object result);

    void onError(Object error);
}
