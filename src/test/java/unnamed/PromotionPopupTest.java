/*
 * Tests the promotion popup and the "share the joy" popup. Calling showPromotion twice for "home"
 * must end with a single dialog that carries the promotion's title and link, and with the helper
 * fragment gone. For share the joy, the popup's caller list is set directly and its task is run.
 * Pressing the dialog's positive button must start an SMS intent to all the callers with a fixed
 * text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The promotion popup: the first promotion without a restriction, its title and link, once; the
 * "share the joy" popup's callers.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionPopupTest {

    @Test
    public void theFirstUnrestrictedPromotionIsShownOnce() throws Exception {
        StandIn.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The second call comes after the first one's commits have run, so a repeat request is
        // made while the first is in place.
        PromotionPopupHelper.showPromotion(activity, "home");
        manager.executePendingTransactions();
        PromotionPopupHelper.showPromotion(activity, "home");
        // Waits for the dialog, which is added asynchronously, before reading its arguments.
        StandIn.await(() -> manager.findFragmentByTag("promotionDialogFragment.home") != null);

        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("promotionDialogFragment.home");
        assertEquals("Summer offer", dialog.requireArguments().getString("title"));
        assertEquals("rbtplus://shop/id/1", dialog.requireArguments().getString("targetUrl"));
        StandIn.await(() -> manager.findFragmentByTag("promotionFragment.home") == null);
        // Once the "promotionFragment.home" fragment has left, only the dialog remains, so the
        // second call added nothing.
        assertEquals(1, manager.getFragments().size());
    }

    @Test
    public void tellThemOpensTheMessagingAppOnTheCallersThePopupHolds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        PromotionPopupFragment popup = new PromotionPopupFragment();
        manager.beginTransaction().add(popup, "shareTheJoy").commitNow();
        // The start count in the default preferences is set before the task runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("nr.of.app.start.times", 4).commit();
        popup.contactCache = ContactData.DEFAULT_INSTANCE;
        popup.callerList = List.of(new CallerParcelable("0611", "Ann"), new CallerParcelable("0622", "Bo"),
                new CallerParcelable("0633", "Cy"), new CallerParcelable("0644", null));
        // Runs the popup's task directly on the test thread; idling the main looper then carries
        // out work posted to it, such as showing the dialog.
        new TaskRunnable(13, popup).run();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("shareTheJoyDialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click posts its work to the main looper, which must run before the started
        // activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Every caller's number is joined with ';' after "smsto:", including the caller without a
        // name.
        assertEquals("smsto:0611;0622;0633;0644", sms.getDataString());
        assertEquals("I have a new tone: you will hear it when you call me.", sms.getCharSequenceExtra("sms_body").toString());
    }
}
