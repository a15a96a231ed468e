package unnamed;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputType;

/**
 * A text preference stored as a number: kind 0 Float, 1 Integer, 2 Long.
 */
public final class NumberPreference extends EditTextPreference {
    public final int kind;

    public NumberPreference(Context context, int kind) {
        super(context);
        this.kind = kind;
        getEditText().setInputType(kind == 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    /**
     * A value that is not a number of this preference's kind (an Integer past its range) is
     * refused before the change listener sees it, so the kept value stays shown.
     */
    @Override
    public boolean callChangeListener(Object newValue) {
        try {
            parse(String.valueOf(newValue));
        } catch (NumberFormatException e) {
            return false;
        }
        return super.callChangeListener(newValue);
    }

    private Number parse(String value) {
        switch (kind) {
            case 0:
                return Float.parseFloat(value);
            case 1:
                return Integer.parseInt(value);
            default:
                return Long.parseLong(value);
        }
    }

    @Override
    protected boolean persistString(String value) {
        try {
            Number number = parse(value);
            return kind == 0 ? persistFloat(number.floatValue()) : kind == 1 ? persistInt(number.intValue()) : persistLong(number.longValue());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        if (!shouldPersist() || !getSharedPreferences().contains(getKey())) {
            return defaultReturnValue;
        }
        switch (kind) {
            case 0:
                return String.valueOf(getPersistedFloat(0f));
            case 1:
                return String.valueOf(getPersistedInt(0));
            default:
                return String.valueOf(getPersistedLong(0L));
        }
    }
}
