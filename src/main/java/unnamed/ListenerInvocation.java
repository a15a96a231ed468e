package unnamed;

/**
 * A player event as it is sent to each listener (SideSheetDispatcher's player kinds).
 */
public interface ListenerInvocation extends Invokable {
}
