package unnamed;

import android.content.DialogInterface;

/**
 * A button of a BaseDialogFragment, as DialogInterface numbers it.
 */
public enum ButtonPosition {
    NEGATIVE(DialogInterface.BUTTON_NEGATIVE);

    public final int which;

    ButtonPosition(int which) {
        this.which = which;
    }
}
