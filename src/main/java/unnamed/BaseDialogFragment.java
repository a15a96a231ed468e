package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.activity.ExitApplicationActivity;

/**
 * The app's alert dialog. Its arguments, written by DialogBuilder, give the title, message,
 * content layout and, for each button, its text and the DialogButtonType that it runs; the cancel
 * action and the PopupListener fragment's tag are kept there too. Subclasses take the SUBCLASS
 * buttons and may add to the AlertDialog in onBuildDialog.
 */
public class BaseDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    public static final String MESSAGE_TAG = "dialog.message";
    /** The view given to the builder: the arguments' layout or the one onBuildDialog sets. */
    public View contentView;
    public TextWatcher textWatcher;

    public static DialogBuilder newBuilder() {
        return new DialogBuilder(new Bundle());
    }

    public static DialogBuilder newBuilder(Bundle args) {
        return new DialogBuilder(args);
    }

    /** A message with a title and an OK button that only closes it. */
    public static void showMessage(int messageId, int titleId, FragmentManager fragmentManager) {
        showError(titleId, messageId, DialogButtonType.DISMISS, 0, fragmentManager);
    }

    /** The general error: a request failed, try again. */
    public static void showError(FragmentManager fragmentManager) {
        showMessage(R.string.rbtPlus_actionFailed_tryAgain, R.string.error_title, fragmentManager);
    }

    /** A message without a title; OK runs the action given. */
    public static void showMessage(String message, DialogButtonType action, int pageNameId, FragmentManager fragmentManager) {
        DialogBuilder builder = newBuilder();
        builder.setMessageText(message);
        builder.setPositiveAction(action, R.string.ok);
        builder.setPageNameId(pageNameId);
        builder.create().show(fragmentManager, MESSAGE_TAG);
    }

    /** A message without a title and an OK button that only closes it. */
    public static void showAlert(int messageId, int pageNameId, FragmentManager fragmentManager) {
        showError(0, messageId, DialogButtonType.DISMISS, pageNameId, fragmentManager);
    }

    /** A title and message; OK runs the action given. A zero title id shows no title. */
    public static void showError(int titleId, int messageId, DialogButtonType action, int pageNameId, FragmentManager fragmentManager) {
        DialogBuilder builder = newBuilder();
        builder.setTitleId(titleId);
        builder.setMessageId(messageId);
        builder.setPositiveAction(action, R.string.ok);
        builder.setPageNameId(pageNameId);
        builder.create().show(fragmentManager, MESSAGE_TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertBuilder builder = new AlertBuilder(requireContext());
        if (args.containsKey("titleText")) {
            builder.setTitle(args.getCharSequence("titleText"));
        } else if (args.getInt("titleId") != 0) {
            builder.setTitle(args.getInt("titleId"));
        }
        if (args.containsKey("messageText")) {
            builder.setMessage(args.getCharSequence("messageText"));
        } else if (args.getInt("messageId") != 0) {
            builder.setMessage(args.getInt("messageId"));
        }
        int layoutId = args.getInt("layoutId");
        if (layoutId != 0) {
            View view = LayoutInflater.from(builder.getContext()).inflate(layoutId, null);
            int linksViewId = args.getInt("clickableHtmlLinksTextViewId");
            if (linksViewId != 0) {
                ((TextView) view.findViewById(linksViewId)).setMovementMethod(LinkMovementMethod.getInstance());
            }
            builder.setView(view);
        }
        if (args.containsKey("positiveAction")) {
            builder.setPositiveButton(args.getInt("positiveId"), this);
        }
        if (args.containsKey("negativeAction")) {
            builder.setNegativeButton(args.getInt("negativeId"), this);
        }
        onBuildDialog(builder);
        contentView = builder.view;
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The positive button starts as the inputs allow (Save is off until a name is typed).
        updatePositiveButton();
        ButtonPosition defaultButton = (ButtonPosition) requireArguments().getSerializable("defaultButton");
        if (defaultButton != null) {
            ((AlertDialog) getDialog()).getButton(defaultButton.which).requestFocus();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String key = which == DialogInterface.BUTTON_POSITIVE ? "positiveAction" : "negativeAction";
        runAction((DialogButtonType) requireArguments().getSerializable(key), which);
    }

    /** Runs the cancel action, with button number 0. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        runAction((DialogButtonType) requireArguments().getSerializable("cancelAction"), 0);
    }

    public void runAction(DialogButtonType action, int which) {
        if (action == null) {
            return;
        }
        switch (action) {
            case CALLBACK:
                String listenerTag = requireArguments().getString("fragmentTag");
                ((PopupListener) getParentFragmentManager().findFragmentByTag(listenerTag)).onDialogButton(this, which, getTag());
                break;
            case SUBCLASS:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    onPositiveClick();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    onNegativeClick();
                } else {
                    onNeutralClick();
                }
                break;
            case FINISH:
                requireActivity().finish();
                break;
            case EXIT:
                Intent intent = new Intent(requireContext(), ExitApplicationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /** The dialog's page name (DialogBuilder.setPageNameId). */
    public String getTitle() {
        return getString(requireArguments().getInt("pageNameId"));
    }

    /** Adds to the dialog before it is created; a view set on the builder becomes contentView. */
    public void onBuildDialog(AlertBuilder builder) {
    }

    public void onPositiveClick() {
    }

    public void onNegativeClick() {
    }

    /** A SUBCLASS action taken neither by the positive nor by the negative button (a cancel). */
    public void onNeutralClick() {
    }

    /** Lets a subclass with text inputs enable its positive button as they change. */
    public void updatePositiveButton() {
    }
}
