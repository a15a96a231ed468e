/*
 * Abstract base for text that implements Spannable; it adds no members.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableText implements Spannable {
}
