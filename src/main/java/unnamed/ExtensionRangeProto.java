package unnamed;

/**
 * A range of extension field numbers: start inclusive, end exclusive.
 */
public final class ExtensionRangeProto extends ProtoMessage {
    public final int start;
    public final int end;

    public ExtensionRangeProto(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
