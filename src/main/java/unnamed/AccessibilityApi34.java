/*
 * Gives the scroll-in-direction accessibility action, a framework constant that exists only from
 * API 34 on.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility calls of API 34.
 */
public final class AccessibilityApi34 {
    private AccessibilityApi34() {
    }

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
