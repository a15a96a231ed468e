/*
 * Timeout task for one work spec. Under the owner's lock it removes the spec's timer entry. Only
 * if an entry was still there does it take out the registered listener, log the exceeded time
 * limit and queue a command handler task on the handler's serial executor. Otherwise it only logs
 * that the timer was already complete.
 */
package unnamed;

import androidx.work.Logger;

public final class WorkTimeoutRunnable implements Runnable {
  public final WorkTimer owner;
  public final WorkSpecId workSpecId;

  public WorkTimeoutRunnable(WorkTimer owner, WorkSpecId workSpecId) {
    this.owner = owner;
    this.workSpecId = workSpecId;
  }

  @Override
  public final void run() {

    // Check if work is still marked as a pending timer
    synchronized (owner.lock) {
      if (owner.timers.remove(workSpecId) != null) {

        // Work still pending; report the exceeded time limit
        TimeLimitListener listener = (TimeLimitListener) owner.listeners.remove(workSpecId);
        if (listener != null) {
          CommandHandler handler = (CommandHandler) listener;
          Logger logger = Logger.get();
          String message = "Exceeded time limits on execution for " + workSpecId;
          logger.debug(CommandHandler.TAG, message);
          handler.serialExecutor.execute(new CommandHandlerTask(handler, 4));
        }
      } else {
        Logger.get().debug("WrkTimerRunnable",
            String.format("Timer with %s is already marked as complete.", workSpecId));
      }
    }
  }
}
