package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Notes that the SMS retriever is listening for the PIN message.
 */
public final class SmsSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {
        Log.d("RbtPlus", "SMS retriever started");
    }
}
