package unnamed;

/**
 * A component that DispatchRunnable updates, hands to its manager unless stopped, or marks
 * triggered.
 */
public abstract class HostComponent {
    public TargetManager manager;
    public boolean stopped;
    public boolean triggered;

    public abstract void update();
}
