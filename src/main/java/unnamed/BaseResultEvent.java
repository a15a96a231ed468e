package unnamed;

import android.os.Bundle;

/**
 * A result delivered with its code, its kind and the extras that came with it.
 */
public abstract class BaseResultEvent {
    public final int code;
    public final int kind;
    public final Bundle bundle;

    public BaseResultEvent(int code, int kind, Bundle bundle) {
        this.code = code;
        this.kind = kind;
        this.bundle = bundle;
    }
}
