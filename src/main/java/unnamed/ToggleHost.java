package unnamed;

/**
 * A view with a toggled state that a ToggleClickListener flips on each click.
 */
public abstract class ToggleHost {
    public boolean toggled;

    public abstract void setToggled(boolean toggled);
}
