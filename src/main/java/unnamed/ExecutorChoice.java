/*
 * Two choices, CALLER and DEFAULT, with no fields or behavior of their own.
 */
package unnamed;

public enum ExecutorChoice {
    CALLER,
    DEFAULT;

    ExecutorChoice() {
    }
}
