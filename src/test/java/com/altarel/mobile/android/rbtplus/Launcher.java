package com.altarel.mobile.android.rbtplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric the way Android would: the Application's onCreate, then the
 * launcher activity (or the one named on the command line, with string extras), the main looper
 * run until idle; then the clicks asked for; then it prints the view tree and saves a PNG of the
 * screen as target/screen.png. The backend stand-in (stubs/backend) runs in-process.
 *
 * <p>Arguments: [ActivityClass] [key=value ...] [click:idNameOrText ...]. An activity class
 * without a package is looked up in com.altarel.mobile.android.rbtplus.ui.activity.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    static String[] args = new String[0];

    public static void main(String[] argv) {
        args = argv;
        // Native graphics draws real pixels where Robolectric ships its library (x86_64 Linux).
        if (System.getProperty("robolectric.graphicsMode") == null) {
            boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
            System.setProperty("robolectric.graphicsMode", x86 ? "NATIVE" : "LEGACY");
        }
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String activityName = null;
        List<String> clicks = new ArrayList<>();
        Intent intent = new Intent();
        for (String arg : args) {
            if (arg.startsWith("click:")) {
                clicks.add(arg.substring(6));
            } else if (arg.contains("=")) {
                intent.putExtra(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            } else {
                activityName = arg.contains(".") ? arg : "com.altarel.mobile.android.rbtplus.ui.activity." + arg;
            }
        }
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The manifest's content providers start with the process, as on Android (androidx.startup
        // starts WorkManager).
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // The app's base-URL setting points it at the backend stand-in on this machine.
        String baseUrl = Backend.shared().baseUrl();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api.base.url", baseUrl).commit();
        System.out.println("Backend stand-in: " + baseUrl);
        if (activityName == null) {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            if (launch == null) {
                System.out.println("The manifest names no launcher activity.");
                return;
            }
            activityName = launch.getComponent().getClassName();
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        Class<? extends Activity> activityClass = load(activityName);
        if (activityClass == null) {
            System.out.println(activityName + " is not in the build yet.");
            for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if ((activityClass = load(info.name)) != null) {
                    activityName = info.name;
                    System.out.println("Starting " + activityName + ", the first activity of the manifest that is.");
                    break;
                }
            }
            if (activityClass == null) {
                System.out.println("No activity of the manifest is in the build yet.");
                return;
            }
            intent = new Intent();
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), activityName);
        Activity activity = follow(start(activityClass, intent));
        for (String click : clicks) {
            View target = find(activity.getWindow().getDecorView(), click);
            if (target == null) {
                throw new IllegalArgumentException("No view with id or text " + click);
            }
            target.performClick();
            activity = follow(activity);
        }
        System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over the screen:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        save(root, "target/screen.png");
    }

    private static Activity start(Class<? extends Activity> activityClass, Intent intent) {
        System.out.println("Starting " + activityClass.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Runs the main looper (its clock moving on, as the device's would) while the requests on the
     * network threads answer, and follows the activities that the screen starts, until nothing
     * changes for two seconds.
     */
    private static Activity follow(Activity activity) throws Exception {
        int quiet = 0;
        while (quiet < 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return activity;
    }

    private static Class<? extends Activity> load(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static View find(View view, String key) {
        if (view.getId() != View.NO_ID && key.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View root, String path) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + path + " (" + System.getProperty("robolectric.graphicsMode") + " graphics)");
    }
}
