/*
 * Drives the PIN sign-in screen against the StandIn backend, with every test starting signed out.
 * askForPin opens the screen with the LOGIN action, types the number and taps send, then waits for
 * the PIN field. verify types a PIN and taps verify. The PIN itself comes from
 * backend.accounts.sendPin with the configured digit count, so the tests never fix a PIN value.
 * The tests cover a right PIN, a wrong PIN, a PIN filled by an SMS broadcast, and a number too
 * short to send.
 */
package com.altarel.mobile.android.rbtplus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.altarel.mobile.android.rbtplus.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseDialogFragment;
import unnamed.ConfigKeys;
import unnamed.ConfigKeysTest;
import unnamed.FeatureFlags;
import unnamed.StandIn;

/** Sign-in with the phone number and the PIN sent to it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    /**
     * Handle from StandIn.start(), kept so the tests can ask the accounts for the PIN of a number.
     */
    private Backend backend;

    @Before
    public void signedOut() throws Exception {
        backend = StandIn.start();
        // Clears the fallback so FeatureFlags reports signed out until a sign-in succeeds.
        FeatureFlags.instance.clearFallback();
    }

    /**
     * The screen loads before the send button shows, and the PIN field only turns visible after
     * the send succeeds, so both steps are awaited.
     */
    private Activity askForPin(String msisdn) throws Exception {
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.createIntent(RuntimeEnvironment.getApplication(), "com.altarel.mobile.android.rbtplus.LOGIN")).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.rbt_pin_login_send_pin).isShown());
        ((EditText) activity.findViewById(R.id.rbt_pin_login_phone_number)).setText(msisdn);
        activity.findViewById(R.id.rbt_pin_login_send_pin).performClick();
        StandIn.await(() -> activity.findViewById(R.id.rbt_pin_login_pin).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Does not wait; each caller waits for the outcome it expects.
     */
    private static void verify(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.rbt_pin_login_pin)).setText(pin);
        activity.findViewById(R.id.rbt_pin_login_verify_pin).performClick();
    }

    @Test
    public void theRightPinSignsInAndReturnsToTheCaller() throws Exception {
        Activity activity = askForPin("0644444444");
        // The PIN of the SMS: the stand-in makes a new one and says it.
        verify(activity, backend.accounts.sendPin("0644444444", ConfigKeys.pinNumDigits.getInt()));
        // A right PIN finishes the screen asynchronously, with RESULT_OK for the caller.
        StandIn.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // FeatureFlags turning enabled is how the test sees that the user is signed in.
        assertTrue(FeatureFlags.instance.isEnabled());
    }

    @Test
    public void withTheSmsReceiverOnThePinSmsFillsThePin() throws Exception {
        // The SMS receiver is only used when this config key is true.
        ConfigKeys.storeConfig(ConfigKeysTest.response("pin.smsReceiver.enabled", "true"));
        Activity activity = askForPin("0666666666");
        // Asked after the send, so this is the latest PIN for the number, which the SMS below
        // carries.
        String pin = backend.accounts.sendPin("0666666666", ConfigKeys.pinNumDigits.getInt());
        // The SMS as the SMS retriever hands it to the app.
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your PIN is " + pin));
        // The broadcast is delivered on the main looper; idling runs the receiver that copies the
        // PIN into the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pin, ((EditText) activity.findViewById(R.id.rbt_pin_login_pin)).getText().toString());
    }

    @Test
    public void aWrongPinKeepsTheUserSignedOutOnTheScreen() throws Exception {
        Activity activity = askForPin("0655555555");
        String pin = backend.accounts.sendPin("0655555555", ConfigKeys.pinNumDigits.getInt());
        // Picks a PIN sure to differ from the real one: "1111" if the real PIN is "0000", else
        // "0000".
        verify(activity, pin.equals("0000") ? "1111" : "0000");
        // The refusal is told in a message.
        StandIn.await(() -> ((AuthenticationActivity) activity).getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.MESSAGE_TAG) != null);
        // The screen stays open after the refusal, and the user stays signed out.
        assertFalse(activity.isFinishing());
        assertFalse(FeatureFlags.instance.isEnabled());
    }

    @Test
    public void aNumberShorterThanTenDigitsSendsNoPin() throws Exception {
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.createIntent(RuntimeEnvironment.getApplication(), "com.altarel.mobile.android.rbtplus.LOGIN")).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.rbt_pin_login_send_pin).isShown());
        ((EditText) activity.findViewById(R.id.rbt_pin_login_phone_number)).setText("061234567");
        activity.findViewById(R.id.rbt_pin_login_send_pin).performClick();
        // Idles the main looper so any response to the tap would have been handled before the
        // check.
        shadowOf(activity.getMainLooper()).idle();
        // The PIN field staying GONE shows that no PIN was sent.
        assertEquals(View.GONE, activity.findViewById(R.id.rbt_pin_login_pin).getVisibility());
    }

    @Test
    public void theSignInShowsNoManualLogInButtonOutsideTheRegistration() throws Exception {
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.createIntent(RuntimeEnvironment.getApplication(), "com.altarel.mobile.android.rbtplus.LOGIN")).setup().get();
        StandIn.await(() -> activity.findViewById(R.id.rbt_pin_login_send_pin).isShown());
        // Its click listener is set only for a registration.
        assertFalse(activity.findViewById(R.id.login_manual_button).isShown());
    }
}
