package unnamed;

/**
 * The step that follows a StepResult: it gets the finished result and answers with what comes next.
 */
public interface ResultInterceptor {
    Object intercept(StepResult result);
}
