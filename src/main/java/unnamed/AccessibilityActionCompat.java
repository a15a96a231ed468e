/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an action id, an
 * optional ViewCommand and an optional argument class, and builds a fixed set of instances when
 * the class is initialised. The int-only and (int, Class) constructors both pass their values to
 * the five-argument constructor. That constructor creates a new platform action from the id and
 * label only when no platform object is supplied. Equality and hashing use only the wrapped action
 * object, so two instances wrapping equal platform actions compare equal whatever their id, filter
 * or argument class. toString prefers a symbolic name for the id and falls back to the platform
 * action's label.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand.MoveAtGranularityArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveHtmlArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.MoveWindowArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.ScrollToPositionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetProgressArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetSelectionArguments;
import androidx.core.view.accessibility.AccessibilityViewCommand.SetTextArguments;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(1);
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    /**
     * The id given at construction. For the instances built from a platform constant it is an
     * android.R.id resource id, while getId reads the id from the wrapped platform action instead.
     */
    public final int actionId;
    /**
     * Typed as Object, but getId and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so it must hold one.
     */
    public final Object action;
    /**
     * Argument class paired with the action, for example SetTextArguments for id 2097152. It is
     * null when the action takes no arguments.
     */
    public final Class viewClass;
    /**
     * Optional ViewCommand; every instance created in this class passes null.
     */
    public final ViewCommand filter;

public AccessibilityActionCompat(int i, Class cls) {
    this(null, i, null, null, cls);
}

/**
 * When obj is null, a new platform action is built from i and str, so action is never null
 * afterwards. When obj is given, i is kept only in actionId and is not checked against the
 * platform action's own id.
 */
public AccessibilityActionCompat(Object obj, int i, String str, ViewCommand viewCommand, Class cls) {
    this.actionId = i;
    this.filter = viewCommand;
    if (obj == null) {
        this.action = new AccessibilityNodeInfo.AccessibilityAction(i, str);
    } else {
        this.action = obj;
    }
    this.viewClass = cls;
}

public AccessibilityActionCompat(int i) {
    this((Object) null, i, (String) null, (ViewCommand) null, (Class) null);
}

static {
    Object accessibilityAction;
    Object accessibilityAction2;
    Object accessibilityAction3;
    Object accessibilityAction4;
    Object accessibilityAction5;
    Object accessibilityAction6;
    Object accessibilityAction7;
    // The ids from 1 up to 2097152 double at each step, so each is a single bit. For example, 16
    // is 1 << 4 for click and 2097152 is 1 << 21 for set text.
    new AccessibilityActionCompat(4);
    new AccessibilityActionCompat(8);
    ACTION_CLICK = new AccessibilityActionCompat(16);
    new AccessibilityActionCompat(32);
    new AccessibilityActionCompat(64);
    new AccessibilityActionCompat(128);
    // Movement by granularity and by HTML element record the AccessibilityViewCommand argument
    // class that goes with them; the others pass no class.
    new AccessibilityActionCompat(256, (Class) MoveAtGranularityArguments.class);
    new AccessibilityActionCompat(512, (Class) MoveAtGranularityArguments.class);
    new AccessibilityActionCompat(1024, (Class) MoveHtmlArguments.class);
    new AccessibilityActionCompat(2048, (Class) MoveHtmlArguments.class);
    ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
    ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
    new AccessibilityActionCompat(16384);
    new AccessibilityActionCompat(32768);
    new AccessibilityActionCompat(65536);
    new AccessibilityActionCompat(131072, (Class) SetSelectionArguments.class);
    ACTION_EXPAND = new AccessibilityActionCompat(262144);
    ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
    ACTION_DISMISS = new AccessibilityActionCompat(1048576);
    new AccessibilityActionCompat(2097152, (Class) SetTextArguments.class);
    // SDK level read once and used by every version gate below. The platform constants used before
    // the first gate are referenced without any check.
    int i = Build.VERSION.SDK_INT;
    // From here on, a platform action object is passed in directly, and actionId is set from the
    // matching android.R.id resource rather than from that object.
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, (String) null, (ViewCommand) null, (Class) ScrollToPositionArguments.class);
    ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, (String) null, (ViewCommand) null, (Class) null);
    ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP, android.R.id.accessibilityActionPageUp, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN, android.R.id.accessibilityActionPageDown, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT, android.R.id.accessibilityActionPageLeft, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT, android.R.id.accessibilityActionPageRight, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, (String) null, (ViewCommand) null, (Class) SetProgressArguments.class);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, (String) null, (ViewCommand) null, (Class) MoveWindowArguments.class);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP, android.R.id.accessibilityActionShowTooltip, (String) null, (ViewCommand) null, (Class) null);
    new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP, android.R.id.accessibilityActionHideTooltip, (String) null, (ViewCommand) null, (Class) null);
    // Below API 30 null is passed, so the constructor falls back to new
    // AccessibilityAction(android.R.id.accessibilityActionPressAndHold, null), an action with that
    // id and no label.
    if (i >= 30) {
        accessibilityAction = AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    } else {
        accessibilityAction = null;
    }
    new AccessibilityActionCompat(accessibilityAction, android.R.id.accessibilityActionPressAndHold, (String) null, (ViewCommand) null, (Class) null);
    if (i >= 30) {
        accessibilityAction2 = AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    } else {
        accessibilityAction2 = null;
    }
    new AccessibilityActionCompat(accessibilityAction2, android.R.id.accessibilityActionImeEnter, (String) null, (ViewCommand) null, (Class) null);
    // Drag start, drop and cancel require API 32, text suggestions require 33, and
    // scroll-in-direction requires 34 through AccessibilityApi34. Each falls back the same way as
    // press-and-hold.
    if (i >= 32) {
        accessibilityAction3 = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    } else {
        accessibilityAction3 = null;
    }
    new AccessibilityActionCompat(accessibilityAction3, android.R.id.accessibilityActionDragStart, (String) null, (ViewCommand) null, (Class) null);
    if (i >= 32) {
        accessibilityAction4 = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    } else {
        accessibilityAction4 = null;
    }
    new AccessibilityActionCompat(accessibilityAction4, android.R.id.accessibilityActionDragDrop, (String) null, (ViewCommand) null, (Class) null);
    if (i >= 32) {
        accessibilityAction5 = AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    } else {
        accessibilityAction5 = null;
    }
    new AccessibilityActionCompat(accessibilityAction5, android.R.id.accessibilityActionDragCancel, (String) null, (ViewCommand) null, (Class) null);
    if (i >= 33) {
        accessibilityAction6 = AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    } else {
        accessibilityAction6 = null;
    }
    new AccessibilityActionCompat(accessibilityAction6, android.R.id.accessibilityActionShowTextSuggestions, (String) null, (ViewCommand) null, (Class) null);
    if (i >= 34) {
        accessibilityAction7 = AccessibilityApi34.scrollInDirectionAction();
    } else {
        accessibilityAction7 = null;
    }
    new AccessibilityActionCompat(accessibilityAction7, android.R.id.accessibilityActionScrollInDirection, (String) null, (ViewCommand) null, (Class) null);
}

/**
 * Reads the id from the platform action, not from actionId. For the int-only constructors the two
 * match, because the platform action was created from that same id.
 */
public final int getId() {
    return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId();
}

/**
 * Only the wrapped platform action is compared; actionId, viewClass and filter are ignored.
 * hashCode uses the same single field, which keeps equal objects hashing equally.
 */
@Override
public final boolean equals(Object obj) {
    if (obj == null) {
        return false;
    }
    if (!(obj instanceof AccessibilityActionCompat)) {
        return false;
    }
    Object obj2 = ((AccessibilityActionCompat) obj).action;
    Object obj3 = this.action;
    if (obj3 == null) {
        if (obj2 != null) {
            return false;
        }
        return true;
    }
    if (!obj3.equals(obj2)) {
        return false;
    }
    return true;
}

@Override
public final int hashCode() {
    Object obj = this.action;
    if (obj != null) {
        return obj.hashCode();
    }
    return 0;
}

@Override
public final String toString() {
    String label;
    StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
    // The symbolic name is looked up from actionId, not from the platform action's id.
    String l2 = AccessibilityNodeInfoHelper.getActionSymbolicName(this.actionId);
    // The label is shown only when the helper returns "ACTION_UNKNOWN" and the platform action has
    // a label. An unknown action without a label prints "AccessibilityActionCompat:
    // ACTION_UNKNOWN".
    if (l2.equals("ACTION_UNKNOWN")) {
        Object obj = this.action;
        if (((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel() != null) {
            label = ((AccessibilityNodeInfo.AccessibilityAction) obj).getLabel().toString();
        } else {
            label = l2;
        }
    } else {
        label = l2;
    }
    sb.append(label);
    return sb.toString();
}
}
