package unnamed;

/**
 * The commands that the player takes now, as flags.
 */
public final class AvailableCommands {
    public final FlagSet flags = new FlagSet();
}
