/*
 * Function from one long value to another.
 */
package unnamed;

public interface LongTransform {
    long compute(long j);
}
