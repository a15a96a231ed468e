/*
 * Receives SMS Retriever broadcasts and, on a successful retrieval, takes the first standalone run
 * of digits of the configured length from the message and hands it to the SmsRetrieverListener. A
 * match shows a toast, fills the pin and unregisters; any other status, or no match, only
 * unregisters. Exceptions are logged through AnalyticsTracker and not rethrown.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsRetrieverReceiver extends BroadcastReceiver {

    /**
     * Built once at class load, so a later change to pinNumDigits is not seen; with 6 digits,
     * "code 123456." matches 123456, while 1234567 does not match at all.
     */
    public static final String digitPattern = "\\b\\d{" + ConfigKeys.pinNumDigits.getValue() + "}\\b";

    public final SmsRetrieverListener target;

    public SmsRetrieverReceiver(SmsRetrieverListener phoneLoginFragment) {
        target = phoneLoginFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Broadcasts with another action return early and leave the receiver registered.
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                return;
            }
            Bundle extras = intent.getExtras();
            Status status = ((Status) extras.get(SmsRetriever.EXTRA_STATUS));
            int statusCode = status.getStatusCode();
            switch (statusCode) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    // Extract the one-time code from the message and put it into the input field.

                    Pattern pattern = Pattern.compile(digitPattern);
                    Matcher matcher = pattern.matcher(message);
                    if (matcher.find()) {
                        String code = matcher.group(0);
                        Toast.makeText(context, 2131951772, Toast.LENGTH_LONG).show();
                        target.fillPin(code);
                        target.unregisterSmsReceiver();
                        break;
                    }
                // A success whose message has no matching code falls through to here, so the
                // receiver is still unregistered.
                default:
                    target.unregisterSmsReceiver();
                    break;
            }
        } catch (Exception ex) {
            AnalyticsTracker.logError(ex);
        }
    }

}
