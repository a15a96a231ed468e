package unnamed;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/**
 * What DialogBuilder's menu role (a copy of appcompat's toolbar action bar menu callback) reaches
 * in its action bar: the toolbar and the window callback that hears of the panel.
 */
public final class ActionBarHost {
    public DecorToolbar toolbarHolder;
    public Window.Callback windowCallback;
}
