package com.altarel.mobile.android.rbtplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.services.push.MessageDispatcherService;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's phone (see {@link Launcher}): the process environment, and what the phone and
 * its services answer the app: permission requests, the contact picker (the contacts the run
 * names), the SMS that the backend stand-in sends (as the Play-services SMS retriever's broadcast),
 * push messages and new tokens (as FCM hands them to the app's messaging service), the headset
 * plug, the microphone (a tone), and the WebView, which Robolectric doesn't render: a plain
 * renderer that fetches the page, gives the app's WebViewClient its page callbacks and prints the
 * page's text and links.
 */
final class Phone {

    private final Application app;
    private final Set<String> denied = new HashSet<>();
    /** How often each permission was denied (the second denial is for good). */
    private final Map<String, Integer> denialCounts = new HashMap<>();
    /** The contact that the picker answers: the last one put, or the one a step names. */
    private String picked;
    private final Map<String, String> contacts = new LinkedHashMap<>();
    private final ConcurrentLinkedQueue<String> sms = new ConcurrentLinkedQueue<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** The text of the last SMS sent to the phone. */
    volatile String lastSms;
    /** What each WebView shows: its URL, then its text and links. */
    private final Map<WebView, Page> pages = new WeakHashMap<>();

    private static final class Page {
        final String url;
        String text = "";
        final Map<String, String> links = new LinkedHashMap<>();

        Page(String url) {
            this.url = url;
        }
    }

    Phone(Application app) {
        this.app = app;
        // The app's process is the package's (WorkManager schedules only in the default process),
        // and the phone's clock shows this machine's date (Robolectric's clock starts near zero,
        // and the app's System.currentTimeMillis follows it).
        ShadowApplication.setProcessName(app.getPackageName());
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowSystemClock.advanceBy(Duration.ofMillis(java.time.Instant.now().toEpochMilli() - android.os.SystemClock.uptimeMillis()));
        System.out.println("Phone: PATH=" + System.getenv("PATH") + ", process " + app.getPackageName());
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        // The microphone hears a 440 Hz tone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 44100));
                }
                return size;
            }

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 44100));
                    buffer[offset + i] = (byte) value;
                    buffer[offset + i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
        // The backend stand-in "sends" its SMS by printing it; the phone receives it.
        PrintStream out = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                Matcher text = Pattern.compile("SMS to \\S+: (.*)").matcher(line == null ? "" : line);
                if (text.matches()) {
                    sms.add(text.group(1));
                    lastSms = text.group(1);
                }
            }
        });
        // Requests in flight keep the run going.
        RbtPlusApplication.instance.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.incrementAndGet();
            } else if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.decrementAndGet();
            }
        });
    }

    boolean busy() {
        return inFlight.get() > 0;
    }

    /** The phone's side of one round; true when it answered anything. */
    boolean answer(Activity top) {
        boolean changed = false;
        // Play services hands the SMS to the app once its retriever listens.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        while (!sms.isEmpty() && !shadowOf(app).getReceiversForIntent(retrieved).isEmpty()) {
            String message = sms.poll();
            say("SMS arrives: " + message);
            app.sendBroadcast(retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message));
            changed = true;
        }
        List<WebView> webViews = new ArrayList<>();
        collect(top.getWindow().getDecorView(), webViews);
        for (WebView webView : webViews) {
            String url = shadowOf(webView).getLastLoadedUrl();
            if (url == null && shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                url = shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl;
            }
            Page shown = pages.get(webView);
            // A javascript: URL runs in the page shown; this renderer runs no scripts.
            if (url != null && !url.startsWith("javascript:") && (shown == null || !shown.url.equals(url))) {
                render(webView, url);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Answers a permission request as the user would: granted, unless the run said deny. As on
     * Android, a first denial is a plain one (the app may then show its rationale and ask again),
     * a second is for good (later requests are denied without asking); the answer comes back as
     * the system's result to the screen, which ends the request that it holds.
     */
    void answerPermissions(Activity top, String[] permissions, int requestCode) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            String permission = permissions[i];
            boolean deny = denied.contains("all") || denied.contains(permission)
                    || denied.contains(permission.substring(permission.lastIndexOf('.') + 1));
            int denials = deny ? denialCounts.merge(permission, 1, Integer::sum) : 0;
            if (deny) {
                shadowOf(app).denyPermissions(permission);
            } else {
                shadowOf(app).grantPermissions(permission);
            }
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, denials == 1);
            results[i] = deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            say("permission " + permission + (!deny ? " granted" : denials == 1 ? " denied" : " denied for good"));
        }
        Intent answer = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, top, "dispatchActivityResult",
                ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer),
                ReflectionHelpers.ClassParameter.from(String.class, "the phone's answer"));
    }

    /** The phone's answer to an intent that no screen of the app takes, or null (none, or the user backs out). */
    Intent answerOutside(Intent intent) {
        if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null
                && ContactsContract.AUTHORITY.equals(intent.getData().getAuthority()) && !contacts.isEmpty()) {
            int id = new ArrayList<>(contacts.keySet()).indexOf(picked) + 1;
            say("the contact picker answers " + picked + " (" + contacts.get(picked) + ")");
            return new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(id)));
        }
        return null;
    }

    /** The phone's steps; false for a step that isn't one. */
    boolean step(String kind, String what, String key, String value, Activity top) throws Exception {
        switch (kind) {
            case "deny":
                denied.add(what);
                return true;
            case "contact":
                // contact:Name=number puts a contact in the address book; contact:Name names the
                // one the picker answers.
                if (!value.isEmpty()) {
                    contacts.put(key, value);
                } else if (!contacts.containsKey(key)) {
                    throw new IllegalArgumentException("No contact " + key + " in the phone's address book");
                }
                picked = key;
                return true;
            case "push": {
                Bundle data = new Bundle();
                for (String pair : what.split(",")) {
                    data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                Robolectric.buildService(MessageDispatcherService.class).create().get().onMessageReceived(new RemoteMessage(data));
                return true;
            }
            case "token":
                Robolectric.buildService(MessageDispatcherService.class).create().get().onNewToken(what);
                return true;
            case "headset": {
                boolean plugged = what.equals("on");
                app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0)
                        .putExtra("name", "Headset").putExtra("microphone", 1));
                if (!plugged) {
                    app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                }
                return true;
            }
            case "link":
                follow(top, what);
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- the WebView's renderer

    private void render(WebView webView, String url) {
        Page page = new Page(url);
        pages.put(webView, page);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        if (client != null) {
            client.onPageStarted(webView, url, null);
        }
        String html;
        try {
            html = url.startsWith("http://127.0.0.1") || url.startsWith("http://localhost") ? fetch(url, shadowOf(webView).getLastAdditionalHttpHeaders())
                    : shadowOf(webView).getLastLoadDataWithBaseURL() != null ? shadowOf(webView).getLastLoadDataWithBaseURL().data
                    : "(not fetched: outside the backend stand-in)";
        } catch (Exception e) {
            html = "(not loaded: " + e + ")";
        }
        Matcher link = Pattern.compile("(?is)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(html);
        while (link.find()) {
            page.links.put(plain(link.group(2)), resolve(url, link.group(1)));
        }
        page.text = plain(html.replaceAll("(?is)<(script|style|head)\\b.*?</\\1>", "").replaceAll("(?i)<(br|/p|/h\\d|/li|/div|/tr)\\b[^>]*>", "\n"));
        say("web page " + url + (page.links.isEmpty() ? "" : ", links: " + String.join(" | ", page.links.keySet())));
        if (client != null) {
            client.onPageFinished(webView, url);
        }
        if (shadowOf(webView).getWebChromeClient() != null) {
            shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        }
    }

    /** The text of a WebView's page and its links, or null for other views. */
    String page(View view) {
        Page page = view instanceof WebView ? pages.get(view) : null;
        if (page == null) {
            return null;
        }
        StringBuilder out = new StringBuilder("page ").append(page.url).append('\n').append(page.text);
        for (Map.Entry<String, String> link : page.links.entrySet()) {
            out.append("\n[link] ").append(link.getKey()).append(" -> ").append(link.getValue());
        }
        return out.toString();
    }

    /** Follows a link of a shown page by its text, through the app's WebViewClient. */
    private void follow(Activity top, String text) {
        List<WebView> webViews = new ArrayList<>();
        collect(top.getWindow().getDecorView(), webViews);
        for (WebView webView : webViews) {
            Page page = pages.get(webView);
            String url = page == null ? null : page.links.entrySet().stream()
                    .filter(e -> e.getKey().equalsIgnoreCase(text)).map(Map.Entry::getValue).findFirst().orElse(null);
            // A link given by its beginning, where it alone begins so.
            List<String> begun = new ArrayList<>();
            if (url == null && page != null) {
                page.links.forEach((name, href) -> {
                    if (name.toLowerCase(java.util.Locale.ROOT).startsWith(text.toLowerCase(java.util.Locale.ROOT))) {
                        begun.add(href);
                    }
                });
                url = begun.size() == 1 ? begun.get(0) : null;
            }
            if (url != null) {
                WebViewClient client = shadowOf(webView).getWebViewClient();
                boolean taken = client != null && client.shouldOverrideUrlLoading(webView, request(url));
                say("link " + url + (taken ? " taken by the app" : " loads in the page"));
                if (!taken) {
                    webView.loadUrl(url);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No link " + text + " on the pages shown");
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new LinkedHashMap<>();
            }
        };
    }

    private static String fetch(String url, Map<String, String> headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            headers.forEach(connection::setRequestProperty);
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
            }
            return (status < 400 ? "" : "(HTTP " + status + ") ") + body.toString(StandardCharsets.UTF_8);
        }
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (Exception e) {
            return href;
        }
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&amp;", "&").replace("&lt;", "<")
                .replace("&gt;", ">").replaceAll("[ \\t\\x0B\\f\\r]+", " ").replaceAll("\\s*\\n\\s*", "\n").trim();
    }

    private static void collect(View view, List<WebView> webViews) {
        if (view instanceof WebView) {
            webViews.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), webViews);
            }
        }
    }

    static String describe(Notification notification) {
        return "\"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"";
    }

    private static void say(String line) {
        System.out.println("  " + line);
    }

    /** The phone's contacts: the ones the run names (Robolectric's are empty). */
    private final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[] {"_id",
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            String last = uri.getLastPathSegment();
            int id = 0;
            for (Map.Entry<String, String> contact : contacts.entrySet()) {
                id++;
                if (last != null && last.matches("\\d+") && Integer.parseInt(last) != id) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    String column = columns[i];
                    row[i] = column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) || column.equals(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER) ? contact.getValue()
                            : column.equals(ContactsContract.Contacts.DISPLAY_NAME) || column.equals(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY) ? contact.getKey()
                            : column.endsWith("_id") || column.equals("_id") ? (Object) id : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
