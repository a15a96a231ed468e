package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Crashlytics data-collection switch (firebase-crashlytics is not served here),
 * with the fields that RbtPlusApplication sets: the setting is kept in the reporter's preferences.
 */
public final class CollectionArbiter {

    private static final String PREFS = "com.google.firebase.crashlytics";
    private static final String KEY = "firebase_crashlytics_collection_enabled";

    public final Object firebaseApp;
    public final Object preferences;
    public final Object taskLock = new Object();
    public boolean fromManifest = true;
    public Boolean collectionEnabled;
    public boolean taskResolved;
    public TaskCompletionSource<Void> dataCollectionTask = new TaskCompletionSource<>();

    public CollectionArbiter(FirebaseInstance app) {
        firebaseApp = app;
        preferences = app.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        collectionEnabled = readSetting(app.applicationContext);
        taskResolved = isCollectionEnabled();
        if (taskResolved) {
            dataCollectionTask.trySetResult(null);
        }
    }

    /** The stored setting, or null when none is stored. */
    public Boolean readSetting(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.contains(KEY) ? prefs.getBoolean(KEY, true) : null;
    }

    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
