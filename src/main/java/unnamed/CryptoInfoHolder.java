/*
 * Bundles one platform MediaCodec.CryptoInfo, created with the holder, with mutable buffer size,
 * key, timing and subsample fields.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {

  public final MediaCodec.CryptoInfo cryptoInfo;

  public int bufferSize;

  public int encryptedDataBytes;

  public int keyIndex;

  public long timeUs;

  public int numSubSamples;

  public CryptoInfoHolder() {
    cryptoInfo = new MediaCodec.CryptoInfo();
  }
}
