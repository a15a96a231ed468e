package unnamed;

/**
 * A path that clips what its group draws after it.
 */
public final class ClipVectorPath extends VectorPath {
    public ClipVectorPath() {
    }

    public ClipVectorPath(ClipVectorPath copy) {
        super(copy);
    }
}
