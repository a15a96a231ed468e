package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers to tell callers about their new tone by SMS: its positive button opens the messaging app
 * on the callers of "callers.key" with the dialog's message as the text.
 */
public class SmsDialogFragment extends BaseDialogFragment {
    @Override
    public void onPositiveClick() {
        List<CallerParcelable> callers = requireArguments().getParcelableArrayList(callersKey());
        List<String> numbers = new ArrayList<>();
        if (callers != null) {
            for (CallerParcelable caller : callers) {
                numbers.add(caller.msisdn);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + TextUtils.join(";", numbers)));
        // The dialog's message, given as text or by its resource id, is the SMS's text.
        Bundle args = requireArguments();
        intent.putExtra("sms_body", args.containsKey("messageText") ? args.getCharSequence("messageText") : getText(args.getInt("messageId")));
        AnalyticsTracker.startActivitySafely(requireContext(), intent);
    }

    /** The arguments' key of the callers to tell. */
    String callersKey() {
        return "callers.key";
    }
}
