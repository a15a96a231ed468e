package unnamed;

/**
 * What a BaseDialogFragment does when one of its buttons is pressed or it is cancelled. Stored in
 * the dialog's arguments.
 */
public enum DialogButtonType {
    /** Only closes the dialog; as the cancel action it leaves the dialog not cancellable. */
    IGNORE,
    /** Only closes the dialog. */
    DISMISS,
    /** Reports the button to the PopupListener fragment set on the builder. */
    CALLBACK,
    /** Calls the dialog subclass's onPositiveClick, onNegativeClick or onNeutralClick. */
    SUBCLASS,
    /** Finishes the activity that shows the dialog. */
    FINISH,
    /** Closes the app: its task is cleared. */
    EXIT
}
