package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The application context and the clock that the transport's backends are created with.
 */
public final class ContextComponent {
    public final Context context;
    public final Clock clock;

    public ContextComponent(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
    }
}
