package unnamed;

/**
 * A callback that allows filtering the stack trace (as returned by
 * {@link Throwable#getStackTrace()}).
 */
public interface StackTraceFilter {
  /** Filters the given stack trace, returning the result. */
  StackTraceElement[] filterStackTrace(StackTraceElement[] unfiltered);
}
