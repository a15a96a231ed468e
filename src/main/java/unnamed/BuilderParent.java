package unnamed;

/**
 * The builder that holds a nested builder, told when the nested one changes after being built.
 */
public interface BuilderParent {
    void markDirty();
}
