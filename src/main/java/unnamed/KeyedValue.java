package unnamed;

import androidx.media3.common.util.Util;

/**
 * Represents a key-valued tuple whose value is an integer.
 */
public final class KeyedValue implements Identifiable {
  /**
   * Keys for the name and version fields, built from indices 0 and 1.
   */
  public static final String KEY_NAME = Util.intToStringMaxRadix(0),
      KEY_VERSION = Util.intToStringMaxRadix(1);

  public final String name;
  public final int version;

  public KeyedValue(String name, int version) {
    this.name = name;
    this.version = version;
  }
}
