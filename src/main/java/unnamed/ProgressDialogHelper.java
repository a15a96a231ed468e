/*
 * Shows and dismisses a blocking progress dialog that is found by its fixed tag. show stores the
 * title and message resource ids as arguments, and onCreateDialog reads them back to build an
 * AlertDialog with a spinner.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The progress dialog shown while a request runs: a title, a message and a spinner; it can't be
 * cancelled, only dismissed by dismiss(FragmentManager).
 */
public class ProgressDialogHelper extends AppCompatDialogFragment {
    public static final String TAG = "progressDialog";

    public static void show(int titleId, int messageId, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putInt("messageId", messageId);
        ProgressDialogHelper dialog = new ProgressDialogHelper();
        dialog.setArguments(args);
        // Because it is not cancelable, back presses and outside taps leave it up until dismiss is
        // called.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static void dismiss(FragmentManager fragmentManager) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            // Allowing state loss lets the dismissal run after the host has saved its state; when
            // no dialog is found, nothing happens.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Because the ids come from the arguments, the dialog can be rebuilt after a configuration
        // change.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt("titleId"))
                .setMessage(requireArguments().getInt("messageId"))
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
