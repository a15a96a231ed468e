package unnamed;

/**
 * The type field records which constructor built this holder, and so what target and payload hold:
 * 0 default, 4 feature flags. (Types 1-3, the bottom and side sheets' settle runnables and the SMS
 * retriever call, were copies of material and play-services internals that the real libraries
 * hold.)
 */
public final class BehaviorTaskHolder {
    public int type;
    public boolean posted;
    public int offset;
    public Object target;
    public Object payload;

    public BehaviorTaskHolder() {
        type = 0;
        posted = true;
        offset = 0;
    }

    public BehaviorTaskHolder(FeatureFlags flags, String payload, int offset, boolean posted) {
        type = 4;
        target = flags;
        this.payload = payload;
        this.offset = offset;
        this.posted = posted;
    }
}
