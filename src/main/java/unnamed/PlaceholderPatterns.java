package unnamed;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {

  public static final int UNSET_GROUP_INDEX;

  static {
    UNSET_GROUP_INDEX = 0;
    // Pattern for ${name} placeholders; the compiled result is not kept.
    Pattern.compile("\\$\\{(.*?)\\}");
  }
}
