package unnamed;

/**
 * The step that follows a Result2: it gets the finished result and answers with what comes next.
 */
public interface ResultInterceptor {
    Object intercept(Result2 result);
}
