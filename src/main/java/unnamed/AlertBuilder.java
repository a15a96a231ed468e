package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The AlertDialog builder that BaseDialogFragment hands to onBuildDialog; it keeps the view it is
 * given, so that the dialog can find its content view again.
 */
public class AlertBuilder extends AlertDialog.Builder {
    public View view;

    public AlertBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog.Builder setView(View view) {
        this.view = view;
        return super.setView(view);
    }
}
