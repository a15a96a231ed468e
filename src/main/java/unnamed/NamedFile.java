/*
 * Pairs a file name with raw bytes and compares by contents. equals and hashCode both combine the
 * name with element-wise array equality, so instances holding distinct but equal arrays match.
 */
package unnamed;

import java.util.Arrays;

public final class NamedFile extends ReportFile {
  public final String filename;
  public final byte[] contents;

  public NamedFile(String filename, byte[] contents) {
    this.filename = filename;
    this.contents = contents;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj == this)) {
      if (obj instanceof ReportFile) {
        NamedFile that = (NamedFile) obj;
        if (this.filename.equals(that.filename) && Arrays.equals(this.contents, that.contents)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int filenameHash = this.filename.hashCode();
    return ((filenameHash ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
  }

  @Override
  public String toString() {
    return "File{filename=" + this.filename + ", contents=" + Arrays.toString(this.contents) + "}";
  }
}
