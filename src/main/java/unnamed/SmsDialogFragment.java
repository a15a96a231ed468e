package unnamed;

import android.content.Intent;
import android.net.Uri;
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
        intent.putExtra("sms_body", requireArguments().getCharSequence("messageText"));
        AnalyticsTracker.startActivitySafely(requireContext(), intent);
    }

    /** The arguments' key of the callers to tell. */
    String callersKey() {
        return "callers.key";
    }
}
