package unnamed;

/**
 * A media period: its uid, the position it starts at, and for an ad its group and index in the
 * group (-1 for content, which gives the next ad group instead).
 */
public final class PeriodKey {
    public final Object uid;
    public final long startPositionUs;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final int nextAdGroupIndex;

    public PeriodKey(Object uid, long startPositionUs, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        this.uid = uid;
        this.startPositionUs = startPositionUs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
