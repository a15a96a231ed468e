package unnamed;

import com.google.android.material.internal.TextWatcherAdapter;

/**
 * The text watcher an end icon puts on its field; it does nothing unless a subclass overrides the
 * steps it needs.
 */
public class IconTextWatcher extends TextWatcherAdapter {
}
