/*
 * Drives SmsRetrieverReceiver with the SMS Retriever broadcast and checks what it hands its
 * listener: the PIN taken from the message and a request to unregister. LoginScreen records both
 * calls, and receive delivers each broadcast to a fresh receiver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmsRetrieverReceiverTest {

    /**
     * Records the receiver's calls; JUnit makes a new test instance per test, so the counts start
     * from zero in each.
     */
    private static final class LoginScreen implements SmsRetrieverListener {
        final List<String> pins = new ArrayList<>();
        int unregistered;

        @Override
        public void fillPin(String pin) {
            pins.add(pin);
        }

        @Override
        public void unregisterSmsReceiver() {
            unregistered++;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final LoginScreen screen = new LoginScreen();

    /** Registers a receiver as PhoneLoginFragment does and sends it the SMS Retriever broadcast. */
    private void receive(int statusCode, String message) {
        SmsRetrieverReceiver receiver = new SmsRetrieverReceiver(screen);
        app.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), 4);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
        // The broadcast is delivered on the main looper, so it must run before the listener's
        // calls can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        app.unregisterReceiver(receiver);
    }

    @Test
    public void fillsThePinOfPinNumDigitsFromTheSms() {
        // pin.num.digits is 4 unless the client config says otherwise.
        receive(CommonStatusCodes.SUCCESS, "Code 123456 is not it: your PIN is 4821.");

        // Only the four-digit run is taken; 123456 is longer than the PIN length and is skipped
        // even though it comes first.
        assertEquals(List.of("4821"), screen.pins);
        assertEquals(1, screen.unregistered);
        assertEquals("PIN received by SMS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyUnregistersWithoutAPinOrOnAnotherStatus() {
        // Neither 12 nor 12345 has four digits, so no PIN is filled. The TIMEOUT status gives none
        // either, though its message holds 4821.
        receive(CommonStatusCodes.SUCCESS, "No PIN here: 12, 12345.");
        receive(CommonStatusCodes.TIMEOUT, "Your PIN is 4821.");

        assertTrue(screen.pins.isEmpty());
        // Each of the two broadcasts still unregisters once, whatever its outcome.
        assertEquals(2, screen.unregistered);
    }
}
