package unnamed;

/**
 * Base of the typeface factories; kind tells which one a factory is.
 */
public abstract class BaseTypefaceFactory {
    public final int kind;

    public BaseTypefaceFactory(int kind) {
        this.kind = kind;
    }
}
