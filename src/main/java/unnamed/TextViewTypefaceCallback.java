package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;

/**
 * Applies an asynchronously loaded font to a TextView. The view is held only weakly, so a pending
 * load does not keep it alive.
 */
public final class TextViewTypefaceCallback extends ResourcesCompat.FontCallback {

  public final TextHelper holder;

  public final int weight;

  public final int style;

  public final WeakReference textViewRef;

  /**
   * @param holder The text helper whose typeface is updated.
   * @param weight The weight for the typeface to be loaded, or -1 to keep the loaded one.
   * @param style  The style for the typeface to be loaded.
   * @param textViewRef A weak reference to the TextView to which the typeface will be applied.
   */
  public TextViewTypefaceCallback(
      TextHelper holder, int weight, int style, WeakReference textViewRef) {
    this.holder = holder;
    this.weight = weight;
    this.style = style;
    this.textViewRef = textViewRef;
  }

  // Callback overrides.
  @Override
  public final void onFontRetrieved(Typeface typeface) {
    int weight = this.weight;
    Typeface newTypeface = typeface;
    // Weight -1 keeps the loaded typeface. Any other weight rebuilds it with that weight and the
    // italic bit taken from style.
    if (weight != -1) {
      int style = this.style;
      boolean italic = (style & Typeface.ITALIC) != 0;
      newTypeface = TypefaceFactory.create(typeface, weight, italic);
    }
    TextHelper holder = this.holder;
    // The result is dropped unless the helper is still waiting for an async font.
    if (holder.asyncFontPending) {
      holder.fontTypeface = newTypeface;
      TextView textView = (TextView) textViewRef.get();
      if (textView != null) {
        // An attached view gets the typeface through a posted runnable on its message queue; a
        // detached view is set directly.
        if (textView.isAttachedToWindow()) {
          textView.post(new TypefaceApplier(textView, newTypeface, holder.fontStyle));
        } else {
          textView.setTypeface(newTypeface, holder.fontStyle);
        }
      }
    }
  }

  /**
   * A failed load leaves the current typeface as it is.
   */
  @Override
  public final void onFontRetrievalFailed(int reason) {
  }
}
