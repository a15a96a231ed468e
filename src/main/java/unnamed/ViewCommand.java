package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * What a view does when an accessibility service performs an action on it.
 */
public interface ViewCommand extends AccessibilityViewCommand {
}
