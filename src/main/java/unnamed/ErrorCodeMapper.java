package unnamed;

/**
 * Answers any result with the error code it was made with.
 */
public final class ErrorCodeMapper implements ResultInterceptor {
    public final int code;

    public ErrorCodeMapper(int code) {
        this.code = code;
    }

    @Override
    public Object intercept(StepResult result) {
        return code;
    }
}
