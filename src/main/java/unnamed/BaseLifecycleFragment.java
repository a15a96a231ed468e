/*
 * Base fragment that ties screen visibility and the fragment lifecycle to analytics through a
 * LifecycleHelper. The shown and hidden callbacks set the helper's started and pending flags and
 * add or remove the screen title in Analytics. onCreate, onPause, onResume and onSaveInstanceState
 * forward to the helper's restore, pause, resume and save. The title from getTitle is the key for
 * the screen in Analytics.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public abstract class BaseLifecycleFragment extends Dispatcher implements LifecycleCallbacks {
    public final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    @Override
    public final void onScreenShown() {
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        lifecycleHelper.started = true;
        // Registration happens only once the helper is tracked; pending records that the screen
        // was shown before tracking was on.
        if (lifecycleHelper.tracked) {
            Analytics.getInstance().register(this);
        } else {
            lifecycleHelper.pending = true;
        }
        Analytics.getInstance().currentScreen = getTitle();
        Tracker tracker = Tracker.instance;
        if (tracker != null) {
            tracker.flush();
        }
    }

    @Override
    public final void onScreenHidden() {
        LifecycleHelper lifecycleHelper = this.lifecycleHelper;
        // The title is removed from activeScreens only when tracked, mirroring the register in
        // onScreenShown; both flags are cleared either way, so a later show starts fresh.
        if (lifecycleHelper.tracked) {
            Analytics analytics = Analytics.getInstance();
            analytics.getClass();
            String title = getTitle();
            Analytics.getInstance();
            analytics.activeScreens.remove(title);
        }
        lifecycleHelper.pending = false;
        lifecycleHelper.started = false;
    }

    @Override
    public final void onReady() {
        this.lifecycleHelper.ready = true;
    }

    @Override
    public Map getParameters() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleHelper.restore(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The current screen is set and the tracker flushed before the helper is paused.
        Analytics.getInstance().currentScreen = getTitle();
        Tracker tracker = Tracker.instance;
        if (tracker != null) {
            tracker.flush();
        }
        this.lifecycleHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleHelper.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.lifecycleHelper.save(bundle);
    }
}
