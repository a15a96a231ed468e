package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Map;

/**
 * A popup with a picture ("artwork" argument), a title ("title"), a close and an action button;
 * the subclass says what the buttons do and what it reports to analytics.
 */
public abstract class TrackedDialogFragment extends DialogFragment {
    public abstract void onCloseClicked();

    public abstract void onActionClicked();

    public abstract Map getAnalyticsParams();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_promotion, null);
        ((TextView) view.findViewById(R.id.promotionTitle)).setText(requireArguments().getString("title"));
        view.findViewById(R.id.promotionClose).setOnClickListener(v -> {
            onCloseClicked();
            dismiss();
        });
        view.findViewById(R.id.promotionAction).setOnClickListener(v -> {
            onActionClicked();
            dismiss();
        });
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }
}
