/*
 * Parses WebVTT cue settings into a CueInfoBuilder one whitespace-separated name:value token at a
 * time, each with an optional comma-separated anchor. It also turns cue markup into plain text.
 * Percent values become fractions through percent(), and anchor words become Cue anchor types
 * through anchor(). A value that fails to parse leaves the builder's earlier value for that
 * setting.
 */
package unnamed;

import android.text.Html;
import android.text.Layout;

import androidx.media3.common.text.Cue;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads a WebVTT cue's settings ("line:10% align:start position:50%,line-left size:80%
 * vertical:rl") and its text, whose tags are dropped and character references decoded.
 */
public final class CueParser {
    /** A cue timing line: start, "-->", end and the settings. */
    public static final Pattern CUE_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private CueParser() {
    }

    public static void parseCueSettings(String settings, CueInfoBuilder builder) {
        // A blank settings string yields one empty token, which the colon check skips.
        for (String setting : settings.trim().split("\\s+")) {
            int colon = setting.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = setting.substring(0, colon);
            String value = setting.substring(colon + 1);
            String anchor = null;
            // Only the first comma splits; everything after it, as in "50%,line-left", is the
            // anchor.
            int comma = value.indexOf(',');
            if (comma >= 0) {
                anchor = value.substring(comma + 1);
                value = value.substring(0, comma);
            }
            // A NumberFormatException abandons only the current setting; later tokens are still
            // read.
            try {
                switch (name) {
                    case "line":
                        if (value.endsWith("%")) {
                            builder.line = percent(value);
                            builder.lineType = Cue.LINE_TYPE_FRACTION;
                        } else {
                            // A value without % such as "3" becomes line number 3; "3.5" throws
                            // and the setting is skipped.
                            builder.line = Integer.parseInt(value);
                            builder.lineType = Cue.LINE_TYPE_NUMBER;
                        }
                        builder.lineAnchor = anchor(anchor);
                        break;
                    case "position":
                        builder.position = percent(value);
                        builder.positionAnchor = anchor(anchor);
                        break;
                    case "size":
                        builder.size = percent(value);
                        break;
                    case "align":
                        // "start" or "left" gives normal, "end" or "right" gives opposite, and any
                        // other value centres.
                        builder.textAlignment = "start".equals(value) || "left".equals(value) ? Layout.Alignment.ALIGN_NORMAL
                                : "end".equals(value) || "right".equals(value) ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
                        break;
                    case "vertical":
                        // Any other vertical value resets verticalType to unset.
                        builder.verticalType = "rl".equals(value) ? Cue.VERTICAL_TYPE_RL : "lr".equals(value) ? Cue.VERTICAL_TYPE_LR : Cue.TYPE_UNSET;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                // a malformed setting is skipped, as WebVTT asks
            }
        }
    }

    /** The cue's text without its tags; id and styles are not applied. */
    public static CharSequence parseCueText(String id, String markup, List styles) {
        // Newlines become <br> so fromHtml keeps the line breaks; toString then drops the spans,
        // so formatting tags leave no styling.
        return Html.fromHtml(markup.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    private static float percent(String value) {
        if (!value.endsWith("%")) {
            throw new NumberFormatException(value);
        }
        // Example: "80%" gives 80 / 100 = 0.8. "abc%" throws NumberFormatException from
        // parseFloat.
        return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
    }

    private static int anchor(String anchor) {
        // No comma in the value means no anchor, which leaves the anchor unset.
        if (anchor == null) {
            return Cue.TYPE_UNSET;
        }
        switch (anchor) {
            case "start":
            case "line-left":
                return Cue.ANCHOR_TYPE_START;
            case "center":
            case "middle":
                return Cue.ANCHOR_TYPE_MIDDLE;
            case "end":
            case "line-right":
                return Cue.ANCHOR_TYPE_END;
            default:
                return Cue.TYPE_UNSET;
        }
    }
}
