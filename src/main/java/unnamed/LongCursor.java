package unnamed;

public interface LongCursor {
    /**
     * Shared EdgeTreatment built with a null config, held as a constant.
     */
    public static final EdgeTreatment EMPTY = new EdgeTreatment((EdgeConfig) null);

    long getCurrentKey();

    long getCurrentValue();

    boolean next();
}
