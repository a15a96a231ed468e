/*
 * Checks BaseDialogFragment as the app's alert dialogs use it. A DialogBuilder gathers the title,
 * message, button texts with their DialogButtonType and an optional listener fragment. create() or
 * applyTo() turns the builder into a fragment that is shown through a FragmentManager. Each test
 * shows a dialog, idles the main looper so the show transaction runs, presses a button and checks
 * the outcome for that button type. CALLBACK reaches the listener, FINISH finishes the activity,
 * EXIT starts the exit screen, DISMISS closes on back, and SUBCLASS calls the dialog's own
 * methods.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altarel.mobile.android.rbtplus.ui.activity.ExitApplicationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    /**
     * The listener fragment a CALLBACK button reports to; each call is recorded as dialog, button
     * and tag, in that order.
     */
    public static class ListenerFragment extends Fragment implements PopupListener {
        public final List<Object> calls = new ArrayList<>();

        @Override
        public void onDialogButton(BaseDialogFragment dialog, int button, String tag) {
            calls.add(dialog);
            calls.add(button);
            calls.add(tag);
        }
    }

    /** Records its SUBCLASS buttons; the upgrade kind sets its own view, as the start's does. */
    public static class AnswerDialog extends BaseDialogFragment {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onBuildDialog(AlertBuilder builder) {
            // onBuildDialog receives the builder before the dialog is made; a view set here
            // becomes contentView, which the negative click reports by class.
            if (getArguments().getBoolean("ownView")) {
                builder.setView(new CheckBox(requireContext()));
            }
        }

        @Override
        public void onPositiveClick() {
            calls.add("positive");
        }

        @Override
        public void onNegativeClick() {
            calls.add("negative " + contentView.getClass().getSimpleName());
        }
    }

    private static FragmentActivity startActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup() runs onCreate, so the dialogs built later take the app's
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static AlertDialog shown(FragmentManager fragmentManager, String tag) {
        // Idling runs the pending show transaction; before it, the tag finds no fragment.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ((BaseDialogFragment) fragmentManager.findFragmentByTag(tag)).getDialog();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets the dismissal and any posted callbacks run before the
        // checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheTextsGivenAndACallbackButtonReachesTheListenerWithTheDialogTag() {
        FragmentActivity activity = startActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ListenerFragment listener = new ListenerFragment();
        // commitNow adds the listener at once, so it is in place when the dialog is built.
        fragmentManager.beginTransaction().add(listener, "startup.fragment").commitNow();

        DialogBuilder builder = BaseDialogFragment.newBuilder();
        builder.setTitleId(R.string.permission_title);
        builder.setMessageId(R.string.permission_contacts_rationale);
        builder.setPositiveAction(DialogButtonType.CALLBACK, R.string.permission_retry);
        builder.setNegativeAction(DialogButtonType.FINISH, R.string.permission_exit);
        builder.setFragment(listener);
        BaseDialogFragment fragment = builder.create();
        // The tag passed to show is the one the listener later receives.
        fragment.show(fragmentManager, "dialog.permission.retry");
        AlertDialog dialog = shown(fragmentManager, "dialog.permission.retry");

        assertEquals("Permission needed", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.permission_contacts_rationale), text(dialog, android.R.id.message));
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // CALLBACK passes the dialog itself, the button constant and the show tag, then removes
        // the dialog; the negative FINISH button was not pressed, so the activity stays.
        assertEquals(List.of(fragment, DialogInterface.BUTTON_POSITIVE, "dialog.permission.retry"), listener.calls);
        assertNull(fragmentManager.findFragmentByTag("dialog.permission.retry"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFinishDialogCannotBeCancelledAndFinishesTheActivityWhileACancellableOneOnlyCloses() {
        FragmentActivity activity = startActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // showError shows its dialog under MESSAGE_TAG, with the positive button doing the given
        // action.
        BaseDialogFragment.showError(R.string.rooted_device_title, R.string.rooted_device_message,
                DialogButtonType.FINISH, 0, fragmentManager);
        AlertDialog dialog = shown(fragmentManager, BaseDialogFragment.MESSAGE_TAG);
        assertEquals("Device not supported", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // With no cancel action the dialog is not cancellable: back leaves it showing.
        dialog.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // FINISH finishes the hosting activity.
        assertTrue(activity.isFinishing());

        // A fresh activity, since the first one is finishing.
        FragmentActivity other = startActivity();
        DialogBuilder builder = BaseDialogFragment.newBuilder();
        builder.setMessageId(R.string.rooted_device_message);
        builder.setPositiveAction(DialogButtonType.FINISH, R.string.ok);
        // A cancel action makes the dialog cancellable; DISMISS closes it on back without
        // finishing, even though its positive button would finish.
        builder.setCancelAction(DialogButtonType.DISMISS);
        builder.create().show(other.getSupportFragmentManager(), "cancellable");
        AlertDialog cancellable = shown(other.getSupportFragmentManager(), "cancellable");
        cancellable.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(cancellable.isShowing());
        assertFalse(other.isFinishing());
    }

    @Test
    public void subclassButtonsReachTheDialogWithItsContentView() {
        FragmentActivity activity = startActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // The tracking dialog's kind: the content is the arguments' layout, with clickable links.
        DialogBuilder tracking = BaseDialogFragment.newBuilder();
        tracking.setTitleId(R.string.tracking_settings_title);
        ((Bundle) tracking.target).putInt("layoutId", R.layout.dialog_tracking_settings);
        ((Bundle) tracking.target).putInt("clickableHtmlLinksTextViewId", R.id.tracking_settings_text);
        tracking.setPositiveAction(DialogButtonType.SUBCLASS, R.string.tracking_settings_accept);
        tracking.setNegativeAction(DialogButtonType.SUBCLASS, R.string.tracking_settings_decline);
        AnswerDialog trackingDialog = new AnswerDialog();
        // applyTo puts the builder's settings onto a subclass instance, where create() would make
        // a plain BaseDialogFragment.
        tracking.applyTo(trackingDialog);
        trackingDialog.show(fragmentManager, "trackingSettingsFragment");
        AlertDialog dialog = shown(fragmentManager, "trackingSettingsFragment");
        TextView links = dialog.findViewById(R.id.tracking_settings_text);
        assertTrue(links.getMovementMethod() instanceof LinkMovementMethod);
        // A SUBCLASS button calls onPositiveClick on the dialog itself; no listener fragment is
        // set.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("positive"), trackingDialog.calls);

        // The upgrade dialog's kind: its own view from onBuildDialog.
        Bundle args = new Bundle();
        args.putBoolean("ownView", true);
        // newBuilder(args) starts from the given Bundle, so onBuildDialog can read its own key
        // from getArguments().
        DialogBuilder upgrade = BaseDialogFragment.newBuilder(args);
        upgrade.setTitleId(R.string.upgrade_recommended_title);
        upgrade.setPositiveAction(DialogButtonType.SUBCLASS, R.string.upgrade_update);
        upgrade.setNegativeAction(DialogButtonType.SUBCLASS, R.string.upgrade_later);
        AnswerDialog upgradeDialog = new AnswerDialog();
        upgrade.applyTo(upgradeDialog);
        upgradeDialog.show(fragmentManager, "dialog.updateApp");
        dialog = shown(fragmentManager, "dialog.updateApp");
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // The negative click sees the CheckBox set in onBuildDialog as contentView.
        assertEquals(List.of("negative CheckBox"), upgradeDialog.calls);
    }

    @Test
    public void exitClosesTheAppThroughExitApplicationActivityInAClearedTask() {
        FragmentActivity activity = startActivity();
        BaseDialogFragment.showMessage("Could not reactivate", DialogButtonType.EXIT, 0,
                activity.getSupportFragmentManager());
        press(shown(activity.getSupportFragmentManager(), BaseDialogFragment.MESSAGE_TAG),
                DialogInterface.BUTTON_POSITIVE);

        // EXIT starts ExitApplicationActivity from the dialog's activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitApplicationActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly these two: a new task that clears the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
    }
}
