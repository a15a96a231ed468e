package unnamed;

/**
 * One element of a vector image's tree: a group or a path.
 */
public abstract class VectorElement {
    public String name;
}
