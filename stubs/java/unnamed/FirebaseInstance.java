package unnamed;

import android.content.Context;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

/**
 * Stand-in for the Firebase app that the Crashlytics code inlined in RbtPlusApplication reaches
 * into (firebase-crashlytics is not served here): it holds the application context and hands out
 * the crash reporter component.
 */
public final class FirebaseInstance {

    private static FirebaseInstance instance;

    public final Context applicationContext;
    private final CrashReporter crashReporter;

    private FirebaseInstance(Context context) {
        applicationContext = context;
        crashReporter = new CrashReporter(new CrashCore(new CollectionArbiter(this)));
    }

    /** One per application: a new process (or a new test's application) gets a new one. */
    public static synchronized FirebaseInstance getInstance() {
        if (instance == null || instance.applicationContext != RbtPlusApplication.instance) {
            instance = new FirebaseInstance(RbtPlusApplication.instance);
        }
        return instance;
    }

    /** The component of the given type, or null when this app has none. */
    public Object get(Class<?> type) {
        return type == CrashReporter.class ? crashReporter : null;
    }

    public void checkNotDeleted() {
    }
}
