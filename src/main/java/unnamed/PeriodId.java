package unnamed;

/**
 * The media period that plays: its uid, and for an ad its group and index in the group (-1 for
 * content).
 */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInGroup;

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
    }
}
