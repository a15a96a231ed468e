/*
 * Static wrappers that each make one platform text call. Each of these calls exists only from API
 * level 28 on, so callers must check the SDK version first. asCharSequence only widens the type,
 * since PrecomputedText is itself a CharSequence.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextApiHelper {

    public static CharSequence asCharSequence(PrecomputedText precomputedText) {
        return (CharSequence) precomputedText;
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int baselineToTopHeight) {
         textView.setFirstBaselineToTopHeight(baselineToTopHeight);
    }
}
