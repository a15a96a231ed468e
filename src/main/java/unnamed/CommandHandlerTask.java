package unnamed;

/**
 * Runs a CommandHandler's step on its serial executor; kind 4 stops the work.
 */
public final class CommandHandlerTask implements Runnable {
    public final CommandHandler handler;
    public final int kind;

    public CommandHandlerTask(CommandHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            handler.stopWork();
        }
    }
}
