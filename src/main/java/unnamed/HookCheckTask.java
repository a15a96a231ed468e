package unnamed;

import java.util.concurrent.Callable;

/**
 * True when a hooking framework (Xposed, Substrate) is loaded into the process: its classes are
 * found, or its frames sit in the call stack.
 */
public final class HookCheckTask implements Callable<Boolean> {
    @Override
    public Boolean call() {
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS$2"}) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException expected) {
            }
        }
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (className.startsWith("de.robv.android.xposed") || className.startsWith("com.saurik.substrate")) {
                return true;
            }
        }
        return false;
    }
}
