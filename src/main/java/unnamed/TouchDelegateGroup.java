package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * Hands a touch on the menu to the first delegate whose area holds it (a button with its label)
 * and keeps that delegate until the gesture ends; does nothing while not enabled.
 */
public final class TouchDelegateGroup extends TouchDelegate {
    public final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    public TouchDelegate current;
    public boolean enabled;

    public TouchDelegateGroup(View view) {
        super(new Rect(), view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        TouchDelegate delegate = current;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (TouchDelegate candidate : delegates) {
                    if (candidate.onTouchEvent(event)) {
                        current = candidate;
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                break;
        }
        return delegate != null && delegate.onTouchEvent(event);
    }
}
