/*
 * Collects offload flags and builds an OffloadSupport from them, rejecting gapless or spatial
 * support without format support.
 */
package unnamed;

public final class OffloadBuilder {
  public boolean isFormatSupported;
  public boolean supportsGapless;
  public boolean supportsSpatial;

  public OffloadBuilder(boolean isFormatSupported, boolean supportsGapless, boolean supportsSpatial) {
    this.isFormatSupported = isFormatSupported;
    this.supportsGapless = supportsGapless;
    this.supportsSpatial = supportsSpatial;
  }
  public OffloadSupport build() {
    // Example: (false, true, false) throws; (false, false, false) builds, as does any set with
    // isFormatSupported true.
    if (!this.isFormatSupported && (this.supportsGapless || this.supportsSpatial)) {
      throw new IllegalStateException(
          "Secondary offload attribute fields are true but primary isFormatSupported is false");
    }
    return new OffloadSupport(this);
  }
}
