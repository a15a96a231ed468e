package unnamed;

/**
 A holder for text.
 */
public final class TextHolder {

    public static final String DEFAULT = androidx.media3.common.util.Util.intToStringMaxRadix(0);

    public final String text;

    /**
     Creates a new instance.
     @param text The text held.
     */
    public TextHolder(String text) {
        this.text = text;
    }
}
