package unnamed;

/**
 * Outcome of preparing a UGC recording for upload.
 */
public enum UgcResult {
    OK,
    UGC_ENCODING_ERROR,
    UGC_NO_AUDIO
}
