/*
 * Two choices for what to do with expedited work that cannot run expedited: run it as normal work
 * or drop it.
 */
package unnamed;

public enum ExpeditedWorkFallback {
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,
    DROP_WORK_REQUEST;

    ExpeditedWorkFallback() {
    }
}
