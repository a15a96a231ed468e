package unnamed;

/**
 * A decoder as the codec scorer sees it: its name.
 */
public final class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
