package unnamed;

/** Represents the state of a work item. */
public enum WorkState {

  /** The work is {@code enqueued}. */
  ENQUEUED,

  /** The work is currently running. */
  RUNNING,

  /** The work finished successfully. */
  SUCCEEDED,

  /** The work has failed. */
  FAILED,

  /** The work is blocked. */
  BLOCKED,

  /** The work has been cancelled. */
  CANCELLED;

  /**
   * @return {@code true} if {@code state} is finished.
   */
  public final boolean isFinished() {
    // BLOCKED is not finished; only SUCCEEDED, FAILED and CANCELLED count as terminal.
    return (this == SUCCEEDED || this == FAILED || this == CANCELLED);
  }
}
