package unnamed;

/**
 * Builds an ExtensionRangeProto. bits records what was set: 0x1 start, 0x2 end.
 */
public final class ExtensionRangeBuilder {
    public int bits;
    public int start;
    public int end;

    /**
     * Tells the builder's parent of a change; these builders have none.
     */
    public final void onChanged() {
    }

    public final ExtensionRangeProto buildPartial() {
        return new ExtensionRangeProto(start, end);
    }
}
