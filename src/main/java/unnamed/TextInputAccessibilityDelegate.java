/*
 * Accessibility delegate for a TextInputLayout. It fills a node's text, hint, maximum length,
 * error, labels and traversal order from the layout's state, then lets the layout's w add to both
 * the node info and events.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends n1 {

  public final TextInputLayout layout;

  public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
    this.layout = textInputLayout;
  }

  /**
   * Starts from the default node info and then overwrites fields from the layout.
   */
  @Override
    public final void d(View host, x1 info) {
    this.a.onInitializeAccessibilityNodeInfo(host, info.a);
    EditText editText = layout.getEditText();
    CharSequence inputText = editText != null ? editText.getText() : null;
    CharSequence hint = layout.getHint();
    CharSequence error = layout.getError();
    CharSequence placeholderText = layout.getPlaceholderText();
    int counterMaxLength = layout.getCounterMaxLength();
    CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
    boolean hasText = !TextUtils.isEmpty(inputText);
    boolean hasHint = !TextUtils.isEmpty(hint);
    boolean isShownHint = !layout.S0;
    boolean isError = !TextUtils.isEmpty(error);
    boolean hasContentText = isError || !TextUtils.isEmpty(counterOverflowDescription);
    String hintStr = hasHint ? hint.toString() : "";
    ej2 endLayout = layout.v;
    // When endLayout.v is visible, the node labels it and follows it in traversal. Otherwise it
    // only follows endLayout.x.
    if (endLayout.v.getVisibility() == View.VISIBLE) {
      info.a.setLabelFor(endLayout.v);
      info.a.setTraversalAfter(endLayout.v);
    } else {
      info.a.setTraversalAfter(endLayout.x);
    }

    // Entered text comes first, then the hint, then the placeholder. When S0 is false, the hint
    // and placeholder are joined. For example, hint "City" with placeholder "Paris" gives "City,
    // Paris".
    if (hasText) {
        info.a.setText(inputText);
    } else if (!TextUtils.isEmpty(hintStr)) {
        info.a.setText(hintStr);
        if (isShownHint && placeholderText != null) {
            info.a.setText(hintStr + ", " + ((Object) placeholderText));
        }
    } else if (placeholderText != null) {
        info.a.setText(placeholderText);
    }

    if (!TextUtils.isEmpty(hintStr)) {
        info.a.setHintText(hintStr);
        info.a.setShowingHintText(!hasText);
    }

    // The maximum is reported only when the text length equals the counter maximum. With a maximum
    // of 10, ten characters report 10 and nine report -1.
    if (inputText == null || inputText.length() != counterMaxLength) {
        counterMaxLength = -1;
    }
    info.a.setMaxTextLength(counterMaxLength);
    // A real error takes priority; the counter overflow description is used only when there is no
    // error.
    if (hasContentText) {
        if (!isError) {
            error = counterOverflowDescription;
        }
        info.a.setError(error);
    }

    if (layout.H.y != null) {
        info.a.setLabelFor(layout.H.y);
    }

    layout.w.b().n(info);
  }

  @Override
  public final void e(View host, AccessibilityEvent event) {
    // Events get the default handling first, then go to the layout's w.
    super.e(host, event);
    layout.w.b().o(event);
  }
}
