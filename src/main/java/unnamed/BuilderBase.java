package unnamed;

/**
 * Base of the message builders: the unknown fields merged in, and the parent builder told of a
 * change made after a build.
 */
public abstract class BuilderBase {
    public final BuilderParent parent;
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
    /** Set by a build; the next change marks the parent dirty and clears it. */
    public boolean isClean;

    public BuilderBase(BuilderParent parent) {
        this.parent = parent;
    }

    public void onBuilt() {
        if (parent != null) {
            isClean = true;
        }
    }

    public void onChanged() {
        if (isClean && parent != null) {
            parent.markDirty();
            isClean = false;
        }
    }

    /** Adds the other message's unknown fields to this builder's. */
    public void mergeUnknownFields(UnknownFieldSet other) {
        unknownFields = new UnknownFieldSet(
                com.google.protobuf.UnknownFieldSet.newBuilder(unknownFields.fields).mergeFrom(other.fields).build());
        onChanged();
    }

    /** Drops the unknown fields (the subclass clears its own). */
    public void clearInternal() {
        unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;
        onChanged();
    }
}
