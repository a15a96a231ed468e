/*
 * Holds the application context, a settings provider and the shared default options. It also has a
 * mutable enabled flag, two handlers and a sink, which start as false, null and Sink.DEFAULT.
 */
package unnamed;

import android.content.Context;

public final class ServiceConfig {
    public final Context appContext;
    public final SettingsProvider settings;
    public final DefaultOptions defaults;

    public boolean enabled = false;
    public PrimaryHandler primary;
    public SecondaryHandler secondary;
    public Sink sink = Sink.DEFAULT;

    public ServiceConfig(Context context, SettingsProvider settings) {
        // Keeping the application context rather than the one passed in means an activity passed
        // here is not retained.
        this.appContext = context.getApplicationContext();
        this.settings = settings;
        ValueList empty = ArrayValueList.EMPTY;
        this.defaults = DefaultOptions.INSTANCE;
    }
}
