/*
 * Immutable label with start and end values; the constructor takes start and end first, label
 * last.
 */
package unnamed;

public final class TimedToken {
  public final String label;
  public final long start;
  public final long end;

  public TimedToken(long start, long end, String label) {
    this.label = label;
    this.start = start;
    this.end = end;
  }
}
