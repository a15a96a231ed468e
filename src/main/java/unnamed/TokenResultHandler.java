package unnamed;

import android.content.Context;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The start's FCM token request: a token is stored as "pushId" in the "referralSource" preferences,
 * where the install log reads it, and the install log is scheduled; a failure is logged.
 */
public final class TokenResultHandler implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            AnalyticsTracker.logError(task.getException());
            return;
        }
        RbtPlusApplication.instance.getSharedPreferences("referralSource", Context.MODE_PRIVATE).edit().putString("pushId", task.getResult()).apply();
        InstallTracker.scheduleWork();
    }
}
