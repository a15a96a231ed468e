package unnamed;

/**
 * FileOptions' name for the base of the message builders.
 */
public abstract class GeneratedBuilder extends BuilderBase {
    public GeneratedBuilder(BuilderParent parent) {
        super(parent);
    }
}
