package unnamed;

import android.view.View;
import android.widget.EditText;

import com.altarel.mobile.android.rbtplus.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The phone number field's hint: the short one (edit_hint_text) while the field has focus or text,
 * else the layout's own.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {
    public final PhoneLoginFragment fragment;
    public final TextInputLayout layout;
    public final CharSequence emptyHint;

    public HintFocusListener(PhoneLoginFragment fragment, TextInputLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
        this.emptyHint = layout.getHint();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        boolean filled = ((EditText) view).getText().length() > 0;
        if (hasFocus || filled) {
            this.layout.setHint(R.string.edit_hint_text);
        } else {
            this.layout.setHint(this.emptyHint);
        }
    }
}
