/*
 * Holds one cue's text and positioning as CueParser fills them in, starting from unset defaults,
 * and copies them into a media3 Cue.Builder.
 */
package unnamed;

import android.text.Layout;

import androidx.media3.common.text.Cue;

/**
 * The text and WebVTT settings of one cue, as CueParser reads them, turned into a Cue.Builder.
 */
public final class CueInfoBuilder {
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public float line = Cue.DIMEN_UNSET;
    /**
     * Percent lines are fractions of the viewport; an integer line switches this to
     * LINE_TYPE_NUMBER.
     */
    public int lineType = Cue.LINE_TYPE_FRACTION;
    public int lineAnchor = Cue.TYPE_UNSET;
    public float position = Cue.DIMEN_UNSET;
    public int positionAnchor = Cue.TYPE_UNSET;
    /**
     * 1.0 is the full width, kept when no size setting appears.
     */
    public float size = 1.0f;
    public int verticalType = Cue.TYPE_UNSET;

    public Cue.Builder toCueBuilder() {
        Cue.Builder builder = new Cue.Builder()
                .setTextAlignment(textAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setSize(size)
                .setVerticalType(verticalType);
        // Text is set only when present, so a null leaves the builder's own default.
        if (text != null) {
            builder.setText(text);
        }
        return builder;
    }
}
