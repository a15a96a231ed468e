package unnamed;

import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The members of material's BottomSheetBehavior and SideSheetBehavior that BehaviorTaskHolder's
 * settle roles (copies of the behaviours' settling trackers) reach and the library keeps to itself:
 * the sheet's view reference, its drag helper, its state and the internal state setter.
 */
final class SheetInternals {
    private SheetInternals() {
    }

    static Reference viewRef(Object behavior) {
        return (Reference) get(behavior, "viewRef");
    }

    static ViewDragHelper dragHelper(Object behavior) {
        return (ViewDragHelper) get(behavior, "viewDragHelper");
    }

    static int state(Object behavior) {
        return (Integer) get(behavior, "state");
    }

    static void setStateInternal(Object behavior, int state) {
        try {
            Method method = member(behavior.getClass(), "setStateInternal", true);
            method.invoke(behavior, state);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the behaviour by its name in the library (DialogBuilder's insets role). */
    static Object field(Object behavior, String name) {
        return get(behavior, name);
    }

    static void setField(Object behavior, String name, Object value) {
        try {
            Field field = member(behavior.getClass(), name, false);
            field.set(behavior, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** BottomSheetBehavior.updatePeekHeight(false). */
    static void updatePeekHeight(Object behavior) {
        try {
            Method method = behavior.getClass().getDeclaredMethod("updatePeekHeight", boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object behavior, String name) {
        try {
            Field field = member(behavior.getClass(), name, false);
            return field.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field or one-int method of that name, declared by the behaviour's class or a superclass. */
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.reflect.AccessibleObject> T member(Class<?> type, String name,
            boolean method) throws NoSuchFieldException, NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                T member = (T) (method ? c.getDeclaredMethod(name, int.class) : c.getDeclaredField(name));
                member.setAccessible(true);
                return member;
            } catch (NoSuchFieldException | NoSuchMethodException e) {
                // declared higher up
            }
        }
        if (method) {
            throw new NoSuchMethodException(name);
        }
        throw new NoSuchFieldException(name);
    }
}
