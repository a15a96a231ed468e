/*
 * Event for a media3 ListenerSet that delivers one boolean to each listener, which must be a
 * PlayerEventListener; which 0 calls onLoadingChanged and any other value calls onEnabledChanged.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;

public final class BooleanDispatch implements ListenerSet.Event {
    public final int which;
    public final boolean flag;

    public BooleanDispatch(int type, boolean flag) {
        this.which = type;
        this.flag = flag;
    }

    @Override
    public void invoke(Object object) {
        switch (which) {
            case 0: {
                ((PlayerEventListener)object).onLoadingChanged(this.flag);
                break;
            }
            default: {
                ((PlayerEventListener)object).onEnabledChanged(this.flag);
            }
        }
    }

}
