package unnamed;

/**
 * A fragment that takes the CALLBACK buttons of the dialogs it shows (DialogBuilder.setFragment).
 */
public interface PopupListener {
    /**
     * @param button the DialogInterface number of the button pressed
     * @param tag    the tag the dialog was shown with
     */
    void onDialogButton(BaseDialogFragment dialog, int button, String tag);
}
