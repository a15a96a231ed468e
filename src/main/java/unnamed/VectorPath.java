package unnamed;

/**
 * A path of a vector image: its path data and its fill rule (0 non-zero winding, 1 even-odd).
 */
public abstract class VectorPath extends VectorElement {
    public PathNode[] nodes;
    public int fillRule;

    public VectorPath() {
    }

    public VectorPath(VectorPath copy) {
        this.name = copy.name;
        this.nodes = copy.nodes == null ? null : copy.nodes.clone();
        this.fillRule = copy.fillRule;
    }
}
