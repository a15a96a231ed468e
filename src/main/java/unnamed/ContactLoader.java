package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import androidx.loader.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the recent callers from the call log, newest first: at most maxCount numbers, each once
 * with the name the log holds for it. Without access to the call log the list is empty.
 */
public final class ContactLoader extends AsyncTaskLoader<List<CallerParcelable>> {
    public final int maxCount;

    public ContactLoader(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<CallerParcelable> loadInBackground() {
        Map<String, CallerParcelable> callers = new LinkedHashMap<>();
        String[] projection = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME};
        try (Cursor cursor = getContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, projection,
                CallLog.Calls.TYPE + " = ?", new String[] {String.valueOf(CallLog.Calls.INCOMING_TYPE)}, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext() && callers.size() < this.maxCount) {
                String number = cursor.getString(0);
                if (number != null && !number.isEmpty() && !callers.containsKey(number)) {
                    callers.put(number, new CallerParcelable(number, cursor.getString(1)));
                }
            }
        } catch (SecurityException e) {
            AnalyticsTracker.logError(e);
        }
        return new ArrayList<>(callers.values());
    }
}
