package com.altarel.mobile.android.rbtplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.material.tabs.TabLayout;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import unnamed.AuthRequest;
import unnamed.ConfigKeys;
import unnamed.ConfigParser;
import unnamed.ConfigResponse;
import unnamed.ImageUrlHelper;

/**
 * The start command: it plays the phone that the app runs on, under Robolectric. It starts the
 * app's process (the Application, the manifest's content providers), then the launcher activity
 * (or the one named, with string extras, or the screen that a URI opens), keeps the started
 * screens as Android's task would (a stack, results to the screen that asked), takes the user's
 * steps in order, gives the phone's answers ({@link Phone}), and prints what the user would see:
 * the screens, dialogs, toasts, notifications, web pages, and the requests that the backend
 * stand-in (stubs/backend, in-process) answered. At the end it prints the view tree and saves
 * the screen as target/screen.png.
 *
 * <p>Arguments, as one string in the system property {@code start} (README, "Start the app"):
 * {@code [Activity] [key=value ...] [step ...]}; a token with spaces is written in single quotes.
 * An activity class without a package is looked up in com.altarel.mobile.android.rbtplus.ui.activity.
 */
@RunWith(RobolectricTestRunner.class)
// The app's and WorkManager's clock is the phone's (System.currentTimeMillis follows the clock that
// the looper moves), so that work delayed by a wait runs, and the app sees the days pass; the
// phone's media parts play and decode what the app gives them (Phone).
@Config(instrumentedPackages = {"com.altarel.mobile.android.analytics", "com.altarel.mobile.android.services",
        "com.altarel.mobile.android.rbtplus.services", "com.altarel.mobile.android.rbtplus.ui", "unnamed", "androidx.work"},
        shadows = {Phone.Extractor.class, Phone.Player.class, Phone.Video.class, Phone.Speaker.class, Phone.UpNavigation.class,
                Phone.Notifications.class})
// The app's process starts in the test, once the phone's settings are in place.
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launcher {

    /** Android's executable path: the app's shell commands see the phone's, not this machine's. */
    static final String PHONE_PATH = "/system/bin:/system/xbin:/vendor/bin";

    private static final String ACTIVITIES = "com.altarel.mobile.android.rbtplus.ui.activity.";

    public static void main(String[] argv) throws Exception {
        if (argv.length > 0) {
            StringBuilder start = new StringBuilder();
            for (String arg : argv) {
                start.append(arg.contains(" ") ? "'" + arg + "'" : arg).append(' ');
            }
            System.setProperty("start", start.toString().trim());
        }
        if (!PHONE_PATH.equals(System.getenv("PATH"))) {
            // The app's process runs with the phone's environment and nothing of this machine's.
            List<String> command = new ArrayList<>();
            command.add(System.getProperty("java.home") + "/bin/java");
            command.add("-Dfile.encoding=UTF-8");
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.equals("start") || name.startsWith("robolectric.") || name.equals("maven.repo.local")) {
                    command.add("-D" + name + "=" + System.getProperty(name));
                }
            }
            command.add("-classpath");
            command.add(System.getProperty("java.class.path"));
            command.add(Launcher.class.getName());
            ProcessBuilder phone = new ProcessBuilder(command).inheritIO();
            phone.environment().clear();
            phone.environment().put("PATH", PHONE_PATH);
            phone.environment().put("ANDROID_ROOT", "/system");
            phone.environment().put("ANDROID_DATA", "/data");
            System.exit(phone.start().waitFor());
        }
        // Native graphics draws real pixels where Robolectric ships its library (x86_64 Linux).
        if (System.getProperty("robolectric.graphicsMode") == null) {
            boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
            System.setProperty("robolectric.graphicsMode", x86 ? "NATIVE" : "LEGACY");
        }
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("The app stopped: an exception reached the host.");
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A started screen, and the request code under which its result goes to the screen below (or -1). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private Application app;
    private Phone phone;
    private final List<Screen> stack = new ArrayList<>();
    private final Set<Dialog> dialogsSeen = new HashSet<>();
    private int toastsSeen;
    private final Set<android.app.Notification> notificationsSeen = new HashSet<>();

    @Test
    public void start() throws Exception {
        Phone.settings();
        app = RuntimeEnvironment.getApplication();
        List<String> args = split(System.getProperty("start", ""));
        // An extra typed as am start types it (--ei key value) is one argument, "--ei key=value".
        for (int i = args.size() - 3; i >= 0; i--) {
            if (args.get(i).matches("--e(sal|[szilfd])")) {
                args.set(i, args.get(i) + " " + args.remove(i + 1) + "=" + args.remove(i + 1));
            }
        }
        System.out.println("Application: " + app.getClass().getName());
        phone = new Phone(app);
        // The manifest's content providers start with the process, as on Android (androidx.startup
        // starts WorkManager), each with what the manifest declares of it.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The app's base-URL setting points it at the backend stand-in on this machine.
        Backend backend = Backend.shared();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("api.base.url", backend.baseUrl()).commit();
        backend.answered = line -> say("request answered: " + line);
        System.out.println("Backend stand-in: " + backend.baseUrl());

        Intent intent = new Intent();
        int next = 0;
        boolean named = next < args.size() && !args.get(next).contains(":") && !args.get(next).contains("=");
        if (named) {
            intent.setClassName(app, named(args.get(next++)));
        } else if (next < args.size() && args.get(next).startsWith("open:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args.get(next++).substring(5)));
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        for (; next < args.size() && extra(args.get(next)); next++) {
            putExtra(intent, args.get(next));
        }
        // What the phone and the backend answer from the start (deny:, allow:, contact:, config:, backend:)
        // is set before the app starts.
        for (; next < args.size() && args.get(next).matches("(deny|allow|contact|config|backend):.*"); next++) {
            System.out.println("> " + args.get(next));
            step(args.get(next));
        }
        if (named) {
            fetchClientConfig();
        }
        open(intent, -1);
        settle();
        // With no screen left (the app closed), the phone's steps and the clock go on as with one.
        for (; next < args.size(); next++) {
            // A start: step takes the extras that follow it (held apart by line breaks).
            String step = args.get(next);
            for (; step.startsWith("start:") && next + 1 < args.size() && extra(args.get(next + 1)); next++) {
                step += "\n" + args.get(next + 1);
            }
            System.out.println("> " + step.replace('\n', ' '));
            try {
                step(step);
            } catch (IllegalArgumentException e) {
                System.out.println("Step " + step.replace('\n', ' ') + " failed: " + e.getMessage());
                printScreen();
                System.exit(2);
            }
            settle();
        }
        printScreen();
    }

    /**
     * A phone on which a screen is started by name has run the app before, and holds the client
     * config: it is fetched as the splash fetches it, through the app's own request.
     */
    private void fetchClientConfig() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        RbtPlusApplication.instance.addRequest(new AuthRequest(0, ImageUrlHelper.baseUrl + "/config/client/default", new ConfigParser(),
                error -> done.set(true), response -> {
                    ConfigKeys.storeConfig((ConfigResponse) response);
                    done.set(true);
                }));
        for (int i = 0; i < 200 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The class of a screen named with or without its package. */
    private static String named(String name) {
        return name.contains(".") ? name : ACTIVITIES + name;
    }

    /** Whether an argument is an extra, key=value (its value may hold ':', as a URL does). */
    private static boolean extra(String arg) {
        return arg.indexOf('=') > 0 && (arg.indexOf(':') < 0 || arg.indexOf('=') < arg.indexOf(':'));
    }

    /**
     * Puts a key=value extra: a string, or the enum constant that the value names; "{base}" in a
     * value stands for the backend stand-in's base URL. "--ez key=value" is a boolean, --ei an int,
     * --el a long, --ef a float, --ed a double, --es a string, --esal a list of strings (a,b), as am
     * start gives them.
     */
    private static void putExtra(Intent intent, String arg) throws IOException {
        String key = arg.substring(0, arg.indexOf('='));
        String value = arg.substring(arg.indexOf('=') + 1).replace("{base}", Backend.shared().baseUrl());
        Enum<?> constant = constant(value);
        String type = key.startsWith("--e") ? key.substring(3, key.indexOf(' ')) : "s";
        key = key.substring(key.indexOf(' ') + 1);
        if (type.equals("sal")) {
            intent.putStringArrayListExtra(key, new ArrayList<>(List.of(value.split(","))));
        } else if (type.equals("z")) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (type.equals("i")) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (type.equals("l")) {
            intent.putExtra(key, Long.parseLong(value));
        } else if (type.equals("f")) {
            intent.putExtra(key, Float.parseFloat(value));
        } else if (type.equals("d")) {
            intent.putExtra(key, Double.parseDouble(value));
        } else if (constant != null && !arg.startsWith("--es")) {
            intent.putExtra(key, constant);
        } else {
            intent.putExtra(key, value);
        }
    }

    /** The enum constant that a value such as unnamed.RecordingMode.NORMAL names, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Enum<?> constant(String value) {
        int dot = value.lastIndexOf('.');
        try {
            Class<?> type = dot < 0 ? null : Class.forName(value.substring(0, dot));
            return type != null && type.isEnum() ? Enum.valueOf((Class) type, value.substring(dot + 1)) : null;
        } catch (ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- screens

    /** Starts the screen of an intent, as the system would for the screen on top. */
    private void open(Intent intent, int requestCode) {
        Activity top = stack.isEmpty() ? null : top();
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            phone.answerPermissions(top, intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"), requestCode);
            return;
        }
        ActivityInfo info = resolve(intent);
        if (info == null && intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            say(intent.getComponent().getClassName() + " is not an activity of the manifest");
            return;
        }
        if (info == null) {
            // Not one of the app's screens: the phone answers (the contact picker) or it opens elsewhere.
            Intent result = phone.answerOutside(intent);
            say((result != null ? "the phone answers " : "opens outside the app: ") + intent + details(intent));
            if (requestCode >= 0 && top != null) {
                shadowOf(top).callOnActivityResult(requestCode, result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
            }
            return;
        }
        intent.setClassName(info.packageName, info.name);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            clearTask();
        }
        // An instance that the launch mode or flags bring back gets the intent as a new one.
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean bringBack = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).activity().getClass().getName().equals(info.name) && (bringBack || (singleTop && i == stack.size() - 1))) {
                while (stack.size() > i + 1) {
                    top().finish();
                    pop();
                }
                say("back to " + info.name + " (new intent)");
                Screen screen = stack.get(i);
                moveTo(screen, Lifecycle.State.STARTED);
                screen.controller.newIntent(intent);
                moveTo(screen, Lifecycle.State.RESUMED);
                return;
            }
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say(info.name + " is not in the build");
            return;
        }
        say("starting " + info.name);
        if (!stack.isEmpty()) {
            moveTo(stack.get(stack.size() - 1), Lifecycle.State.STARTED);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        Screen screen = new Screen(controller, requestCode);
        stack.add(screen);
        controller.create();
        // A screen that finishes in onCreate (no display) is not shown.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
            if (stack.size() > 1) {
                moveTo(stack.get(stack.size() - 2), Lifecycle.State.CREATED);
            }
        }
    }

    /** What an intent's own text hides: its data in full, and its extras with their values ("has extras"). */
    private static String details(Intent intent) {
        Map<String, Object> extras = new java.util.TreeMap<>();
        for (String key : intent.getExtras() == null ? Set.<String>of() : intent.getExtras().keySet()) {
            extras.put(key, intent.getExtras().get(key));
        }
        return (intent.getData() == null ? "" : " data " + intent.getDataString()) + (extras.isEmpty() ? "" : " extras " + extras);
    }

    /** Finishes every screen of the task, the top first. */
    private void clearTask() {
        while (!stack.isEmpty()) {
            Screen done = stack.remove(stack.size() - 1);
            done.activity().finish();
            say("finished " + done.activity().getClass().getName());
            moveTo(done, Lifecycle.State.DESTROYED);
        }
    }

    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = app.getPackageManager();
        try {
            if (intent.getComponent() != null) {
                return pm.getActivityInfo(intent.getComponent(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ResolveInfo found = pm.resolveActivity(new Intent(intent).setPackage(app.getPackageName()), 0);
        return found == null ? null : found.activityInfo;
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("The app has no screen");
        }
        return stack.get(stack.size() - 1).activity();
    }

    /** Removes the finished screen on top; the one below resumes with its result. */
    private void pop() {
        Screen done = stack.remove(stack.size() - 1);
        Activity activity = done.activity();
        say("finished " + activity.getClass().getName());
        moveTo(done, Lifecycle.State.STARTED);
        if (!stack.isEmpty()) {
            Screen below = stack.get(stack.size() - 1);
            moveTo(below, Lifecycle.State.STARTED);
            if (done.requestCode >= 0) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(below.activity()).callOnActivityResult(done.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            moveTo(below, Lifecycle.State.RESUMED);
        }
        moveTo(done, Lifecycle.State.DESTROYED);
    }

    /** Takes a screen up or down its lifecycle to the state given. */
    private static void moveTo(Screen screen, Lifecycle.State target) {
        ActivityController<? extends Activity> c = screen.controller;
        Lifecycle.State state = state(screen.activity());
        if (state == Lifecycle.State.DESTROYED || state == Lifecycle.State.INITIALIZED) {
            return;
        }
        if (target.isAtLeast(Lifecycle.State.STARTED) && state == Lifecycle.State.CREATED) {
            c.restart();
        }
        if (target == Lifecycle.State.RESUMED && state(screen.activity()) == Lifecycle.State.STARTED) {
            c.resume().windowFocusChanged(true);
        }
        if (!target.isAtLeast(Lifecycle.State.RESUMED) && state(screen.activity()) == Lifecycle.State.RESUMED) {
            // A covered screen's window loses the focus (its text field's suggestions close), and
            // gets it back when it resumes.
            c.pause().windowFocusChanged(false);
        }
        if (!target.isAtLeast(Lifecycle.State.STARTED) && state(screen.activity()) == Lifecycle.State.STARTED) {
            c.stop();
        }
        if (target == Lifecycle.State.DESTROYED && state(screen.activity()) == Lifecycle.State.CREATED) {
            c.destroy();
        }
    }

    private static Lifecycle.State state(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState();
        }
        // A screen that isn't an AndroidX activity (PreferenceActivity, ListActivity): its stage as
        // the activity lifecycle monitor saw it.
        Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity);
        switch (stage) {
            case RESUMED:
                return Lifecycle.State.RESUMED;
            case STARTED:
            case PAUSED:
                return Lifecycle.State.STARTED;
            case CREATED:
            case STOPPED:
            case RESTARTED:
                return Lifecycle.State.CREATED;
            case DESTROYED:
                return Lifecycle.State.DESTROYED;
            default:
                return Lifecycle.State.INITIALIZED;
        }
    }

    /**
     * Runs the main looper (its clock moving on, as the phone's would) while the requests on the
     * network threads answer; follows the screens that start and finish and gives the phone's
     * answers, until nothing has changed and no request has been in flight for two seconds.
     */
    private void settle() throws Exception {
        int quiet = 0;
        boolean shown = !stack.isEmpty();
        for (int i = 0; i < 3000 && quiet < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
            Thread.sleep(20);
            quiet = react() || phone.busy() ? 0 : quiet + 1;
        }
        if (stack.isEmpty() && shown) {
            say("the app has no screen left");
        }
    }

    /**
     * Draws each screen of the stack, as the phone's frames do, so that what moves on with the clock
     * on its views (a drawer closing, a list's scroll) goes on and ends, on a screen that another
     * covers too.
     */
    private void frame() {
        for (Screen screen : stack) {
            View decor = screen.activity().getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** One round of the host's part; true when anything happened. */
    private boolean react() {
        boolean changed = false;
        // Robolectric hands the started intents back newest first: they open in the order started
        // (startActivities puts its last intent on top).
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult next : started) {
            open(next.intent, next.requestCode);
            changed = true;
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            pop();
            changed = true;
        }
        // A screen below that finished goes too (as the splash does once it started the next one).
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).activity().isFinishing()) {
                Screen done = stack.remove(i);
                say("finished " + done.activity().getClass().getName());
                moveTo(done, Lifecycle.State.DESTROYED);
                changed = true;
            }
        }
        if (stack.isEmpty() && shadowOf(app).peekNextStartedActivityForResult() != null) {
            // The last screen finished as it started the next one (a new user's library gives way
            // to the sign-up page): the next one opens.
            return react();
        }
        if (!stack.isEmpty() && state(top()) != Lifecycle.State.RESUMED) {
            moveTo(stack.get(stack.size() - 1), Lifecycle.State.RESUMED);
        }
        changed |= phone.answer(stack.isEmpty() ? null : top());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogsSeen.add(dialog)) {
                say("dialog: " + texts(dialog.getWindow().getDecorView()));
                changed = true;
            }
        }
        List<android.widget.Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            say("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            changed = true;
        }
        // Each notification posted, or replacing one of the same id, is a new one.
        for (android.app.Notification posted : shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notificationsSeen.add(posted)) {
                say("notification: " + Phone.describe(posted));
                changed = true;
            }
        }
        return changed;
    }

    // ---------------------------------------------------------------- steps

    /**
     * One step of the user's or the phone's, as README's "Start the app" lists them.
     */
    private void step(String step) throws Exception {
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String what = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String key = what.contains("=") ? what.substring(0, what.indexOf('=')) : what;
        String value = what.contains("=") ? what.substring(what.indexOf('=') + 1) : "";
        switch (kind) {
            case "click":
                click(key);
                break;
            case "type": {
                TextView field = field(key);
                // A collapsed search field opens first, as a tap on it does.
                for (View v = field; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v instanceof SearchView && ((SearchView) v).isIconified()) {
                        ((SearchView) v).setIconified(false);
                    }
                }
                field.requestFocus();
                field.setText(value);
                break;
            }
            case "smscode": {
                // The user reads the code in the last SMS and types it.
                Matcher code = Pattern.compile("\\d{4,}").matcher(phone.lastSms == null ? "" : phone.lastSms);
                if (!code.find()) {
                    throw new IllegalArgumentException("No SMS with a code has arrived");
                }
                TextView field = field(key);
                field.requestFocus();
                field.setText(code.group());
                break;
            }
            case "enter": {
                // The keyboard's action key: the field's own action (search, go, done...), else Enter.
                TextView field = field(key);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
                    field.onEditorAction(action);
                } else {
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                }
                break;
            }
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "menu":
                menu(key);
                break;
            case "drawer": {
                DrawerLayout drawer = find(top().getWindow().getDecorView(), DrawerLayout.class);
                if (drawer == null) {
                    throw new IllegalArgumentException("This screen has no drawer");
                }
                if (drawer.getDrawerLockMode(GravityCompat.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    throw new IllegalArgumentException("The drawer is locked on this screen");
                }
                drawer.openDrawer(GravityCompat.START, false);
                drawer.requestLayout();
                break;
            }
            case "hold": {
                // hold:X=ms, or 'hold:X=ms step': the step is taken halfway through the hold.
                View view = view(key);
                String during = value.contains(" ") ? value.substring(value.indexOf(' ') + 1) : null;
                long down = SystemClock.uptimeMillis();
                float x = view.getWidth() / 2f;
                float y = view.getHeight() / 2f;
                view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
                long millis = value.isEmpty() ? 1000 : Long.parseLong(value.split(" ")[0]);
                for (long held = 0; held < millis; held += 100) {
                    if (during != null && held >= millis / 2) {
                        System.out.println("> " + during);
                        step(during);
                        during = null;
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                    react();
                }
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "notification": {
                // The user taps the last notification: its content intent is sent, and it goes
                // where it cancels itself.
                android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
                android.service.notification.StatusBarNotification[] shown = manager.getActiveNotifications();
                if (shown.length == 0 || shown[shown.length - 1].getNotification().contentIntent == null) {
                    throw new IllegalArgumentException(shown.length == 0 ? "No notification" : "The last notification has no action");
                }
                android.service.notification.StatusBarNotification last = shown[shown.length - 1];
                say("tapped notification " + Phone.describe(last.getNotification()));
                last.getNotification().contentIntent.send();
                if ((last.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(last.getTag(), last.getId());
                }
                break;
            }
            case "launch":
                // The user leaves the app's screens and taps its icon: it starts again, in the same process.
                clearTask();
                open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
                break;
            case "open":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(what)), -1);
                break;
            case "start": {
                // A named screen started as a developer's am start does, with the extras that follow.
                String[] parts = what.split("\n");
                Intent intent = new Intent().setClassName(app, named(parts[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (int i = 1; i < parts.length; i++) {
                    putExtra(intent, parts[i]);
                }
                open(intent, -1);
                break;
            }
            case "link":
                // A link of a text on the screen, else one of the page that a WebView shows.
                if (!link(what, false)) {
                    phone.step(kind, what, key, value, top());
                }
                break;
            case "config":
                // The backend stand-in serves the client config with this value from then on.
                Backend.shared().config.setProperty(key, value);
                break;
            case "backend":
                // The backend stand-in goes out of the phone's reach (off) and comes back (on).
                Backend.shared().reachable(what.equals("on"));
                break;
            case "wait": {
                // The phone's time passes in at most 300 rounds (work delayed by days too): the
                // looper runs what falls due, in order, and the work threads answer between rounds.
                long millis = millis(what);
                long round = Math.max(100, millis / 300);
                for (long waited = 0; waited < millis; waited += round) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(round, millis - waited)));
                    Thread.sleep(20);
                    react();
                }
                break;
            }
            default:
                if (!phone.step(kind, what, key, value, stack.isEmpty() ? null : top())) {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
        }
    }

    /** A duration such as 30000, 30000ms, 30s, 5m, 2h or 21d, in milliseconds. */
    private static long millis(String duration) {
        Matcher m = Pattern.compile("(\\d+)\\s*(ms|s|m|h|d)?").matcher(duration.trim());
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a duration: " + duration);
        }
        long n = Long.parseLong(m.group(1));
        String unit = m.group(2) == null ? "ms" : m.group(2);
        return unit.equals("ms") ? n : unit.equals("s") ? n * 1000 : unit.equals("m") ? n * 60_000 : unit.equals("h") ? n * 3_600_000 : n * 86_400_000;
    }

    /** Clicks the view of an id name or text: in a dialog first, then on the screen; list rows by their text. */
    private void click(String key) {
        View view = key.indexOf('@') > 0 ? view(key) : exact(key);
        // No view has the text: a link of a text with these words comes first, then a text that
        // begins with them, then a link that does.
        if (view == null && link(key, true)) {
            return;
        }
        try {
            view = view != null ? view : begun(key);
        } catch (IllegalArgumentException e) {
            if (link(key, false)) {
                return;
            }
            throw e;
        }
        // A user presses only what he sees, on the screen and enabled.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalArgumentException(key + " is not shown (" + (view.isShown() ? "zero size" : "hidden") + ")");
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (!v.isEnabled()) {
                throw new IllegalArgumentException(key + " is disabled");
            }
            if (v.isClickable() || v.hasOnClickListeners() || v.getParent() instanceof AdapterView) {
                break;
            }
        }
        // A row's text: the row is what takes the click (its own listener, as a touch on it
        // reaches that first, else its list's item click).
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** The windows that a step looks in: the popups, the dialog on top, then the screen. */
    private List<View> roots() {
        List<View> roots = popups();
        Dialog dialog = topDialog();
        if (dialog != null) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /**
     * The view of an id name or text: shown ones first, then rows of lists below their visible
     * part, then hidden ones. X@T is the view X inside the row (or the nearest group) of the text T;
     * X#N is the Nth view of X in that order (the shown ones in the order of the view tree).
     */
    private View view(String key) {
        if (key.indexOf('@') > 0) {
            String inner = key.substring(0, key.indexOf('@'));
            for (View v = view(key.substring(key.indexOf('@') + 1)); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                View found = find(v, inner, true);
                if (found != null) {
                    return found;
                }
                if (v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView) {
                    break;
                }
            }
            throw new IllegalArgumentException("No view " + inner + " in the row of " + key.substring(key.indexOf('@') + 1));
        }
        View found = exact(key);
        return found != null ? found : begun(key);
    }

    /** The view of an id name or text, X#N the Nth (see view), or null. */
    private View exact(String key) {
        Matcher numbered = Pattern.compile("(.*\\S)#(\\d+)").matcher(key);
        int nth = numbered.matches() ? Integer.parseInt(numbered.group(2)) : 1;
        key = numbered.matches() ? numbered.group(1) : key;
        List<View> roots = roots();
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            find(root, key, true, found);
        }
        for (View root : roots) {
            scrollTo(root, key, found, nth);
        }
        for (View root : roots) {
            find(root, key, false, found);
        }
        return found.size() >= nth ? found.get(nth - 1) : null;
    }

    /** A shown view whose text begins with the key, where one alone begins so. */
    private View begun(String key) {
        List<View> begun = new ArrayList<>();
        for (View root : roots()) {
            begins(root, key.toLowerCase(java.util.Locale.ROOT), begun);
        }
        if (begun.size() == 1) {
            return begun.get(0);
        }
        throw new IllegalArgumentException((begun.isEmpty() ? "No view with id or text " : "More than one view begins with ")
                + key + " on " + top().getClass().getSimpleName());
    }

    /**
     * Clicks the link (a ClickableSpan) of a shown text by its words, or (unless exactly) by their
     * beginning where one link alone begins so; false where no text has such a link.
     */
    private boolean link(String key, boolean exactly) {
        Map<String, Runnable> links = new LinkedHashMap<>();
        for (View root : roots()) {
            links(root, links);
        }
        List<String> begun = new ArrayList<>();
        for (String words : links.keySet()) {
            if (words.equalsIgnoreCase(key)) {
                begun = List.of(words);
                break;
            }
            if (!exactly && words.toLowerCase(java.util.Locale.ROOT).startsWith(key.toLowerCase(java.util.Locale.ROOT))) {
                begun.add(words);
            }
        }
        if (begun.size() != 1) {
            return false;
        }
        say("link " + begun.get(0));
        links.get(begun.get(0)).run();
        return true;
    }

    /** The links of the shown texts under a view, by their words. */
    private static void links(View view, Map<String, Runnable> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                out.putIfAbsent(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim(), () -> span.onClick(view));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                links(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown views whose text or content description begins with the key. */
    private static void begins(View view, String key, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if ((text != null && text.toString().trim().toLowerCase(java.util.Locale.ROOT).startsWith(key))
                || (view.getContentDescription() != null && view.getContentDescription().toString().trim().toLowerCase(java.util.Locale.ROOT).startsWith(key))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                begins(((ViewGroup) view).getChildAt(i), key, out);
            }
        }
    }

    /** The popup windows shown over the screen (a text field's suggestions), the newest first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            for (View root : new ArrayList<View>(ReflectionHelpers.<List<View>>getField(global, "mViews"))) {
                if (root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && ((WindowManager.LayoutParams) root.getLayoutParams()).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                    popups.add(0, root);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    private TextView field(String key) {
        View view = view(key);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(key + " is not a text field");
        }
        return (TextView) view;
    }

    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static View find(View view, String key, boolean shownOnly) {
        List<View> found = new ArrayList<>();
        find(view, key, shownOnly, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the views of an id name or text under a view (the shown ones, or all) that are not yet found, in the tree's order. */
    private static void find(View view, String key, boolean shownOnly, List<View> found) {
        if (!shownOnly || view.isShown()) {
            if ((view.getId() != View.NO_ID && key.equals(idName(view)))
                    || (view instanceof TextView && (matches(((TextView) view).getText(), key)
                    || (view instanceof EditText && matches(((TextView) view).getHint(), key))))
                    || matches(view.getContentDescription(), key)) {
                if (!found.contains(view)) {
                    found.add(view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), key, shownOnly, found);
            }
        }
    }

    private static boolean matches(CharSequence text, String key) {
        return text != null && text.toString().trim().equalsIgnoreCase(key);
    }

    /** Scrolls each list through its rows until the nth view of the text is found (the rows found are added). */
    private void scrollTo(View root, String key, List<View> found, int nth) {
        List<View> lists = new ArrayList<>();
        collect(root, lists);
        for (View list : lists) {
            int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount()
                    : ((AdapterView<?>) list).getCount();
            for (int position = 0; position < count && found.size() < nth; position++) {
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(position);
                } else {
                    ((AdapterView<?>) list).setSelection(position);
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                find(list, key, true, found);
            }
        }
    }

    private static void collect(View view, List<View> lists) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView || view instanceof AdapterView) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An options or toolbar menu item by id name or title ("up" is the toolbar's navigation). */
    private void menu(String key) {
        Activity activity = top();
        if (key.equals("up")) {
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                    new androidx.appcompat.view.menu.ActionMenuItem(activity, 0, android.R.id.home, 0, 0, "up"));
            // The screen's up navigation: it finishes, back to its parent where that is in the
            // task below, else the parent starts.
            if (Phone.UpNavigation.parent != null) {
                activity.finish();
                open(Phone.UpNavigation.parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), -1);
                Phone.UpNavigation.parent = null;
            }
            return;
        }
        Toolbar toolbar = find(activity.getWindow().getDecorView(), Toolbar.class);
        if (toolbar != null) {
            MenuItem item = item(toolbar.getMenu(), key);
            if (item != null) {
                if (item.getActionView() != null) {
                    item.expandActionView();
                }
                toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = item(menu, key);
        if (item == null) {
            throw new IllegalArgumentException("No menu item " + key + " on " + activity.getClass().getSimpleName());
        }
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    private MenuItem item(Menu menu, String key) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            String id = item.getItemId() == 0 ? "" : app.getResources().getResourceEntryName(item.getItemId());
            if (key.equals(id) || matches(item.getTitle(), key)) {
                return item;
            }
            if (item.hasSubMenu() && item(item.getSubMenu(), key) != null) {
                return item(item.getSubMenu(), key);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- output

    private static void say(String line) {
        System.out.println("  " + line);
    }

    private void printScreen() throws IOException {
        View root = stack.isEmpty() ? null : top().getWindow().getDecorView();
        if (root == null) {
            System.out.println("No screen: the app has finished.");
        } else {
            System.out.println("Activity: " + top().getClass().getName());
            print(root, "");
            Dialog dialog = topDialog();
            if (dialog != null) {
                System.out.println("Dialog over the screen:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            for (View popup : popups()) {
                System.out.println("Popup over the screen:");
                print(popup, "  ");
            }
        }
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Last toast: " + toast);
        }
        for (android.app.Notification notification : shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("Notification: " + Phone.describe(notification));
        }
        if (root != null) {
            save(root, "target/screen.png");
        }
    }

    static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** The texts that a view shows, joined (a dialog's title, message and buttons). */
    static String texts(View view) {
        return texts(view, new StringBuilder()).toString().trim();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('"').append(((TextView) view).getText()).append("\" ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(idName(view));
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view instanceof EditText && ((TextView) view).getHint() != null) {
            line.append(" (hint \"").append(((TextView) view).getHint()).append("\")");
        }
        if (view instanceof CompoundButton || view instanceof CheckedTextView) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view instanceof TabLayout.TabView && view.isSelected()) {
            line.append(" [selected]");
        }
        // A list's row may show its state by its colour (the shuffle's picked tones are tinted,
        // the ones that can't be picked dimmed).
        if (view.getParent() instanceof AdapterView || view.getParent() instanceof RecyclerView) {
            if (view.getBackground() instanceof ColorDrawable) {
                line.append(String.format(" (tinted #%06X)", ((ColorDrawable) view.getBackground()).getColor() & 0xffffff));
            }
            if (view.getAlpha() < 1) {
                line.append(" (dimmed)");
            }
        }
        System.out.println(line);
        String page = phone.page(view);
        if (page != null) {
            System.out.println(indent + "  | " + page.replace("\n", "\n" + indent + "  | "));
        }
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
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as " + path + " (" + System.getProperty("robolectric.graphicsMode") + " graphics)");
    }

    /** Splits the arguments at spaces; single quotes hold a token with spaces together. */
    static List<String> split(String line) {
        List<String> tokens = new ArrayList<>();
        StringBuilder token = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (char c : line.toCharArray()) {
            if (c == '\'') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    tokens.add(token.toString());
                }
                token.setLength(0);
                any = false;
            } else {
                token.append(c);
                any = true;
            }
        }
        if (any) {
            tokens.add(token.toString());
        }
        return tokens;
    }
}
