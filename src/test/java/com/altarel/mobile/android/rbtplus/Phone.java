package com.altarel.mobile.android.rbtplus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.widget.VideoView;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.CallLog;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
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

import org.jcodec.common.Codec;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.TrackType;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's phone (see {@link Launcher}): the process environment, and what the phone and
 * its services answer the app: permission requests, the contact picker (the contacts the run
 * names), the SMS that the backend stand-in sends (as the Play-services SMS retriever's broadcast),
 * push messages and new tokens (as FCM hands them to the app's messaging service), the headset
 * plug, the microphone (a tone, paced by the clock), the media that the app plays and decodes (the
 * media player, the video view, the extractor and decoder, the speaker), and the WebView, which
 * Robolectric doesn't render: a plain
 * renderer that fetches the page, gives the app's WebViewClient its page callbacks and prints the
 * page's text and links.
 */
public final class Phone {

    private final Application app;
    private final Set<String> denied = new HashSet<>();
    /** How often each permission was denied (the second denial is for good). */
    private final Map<String, Integer> denialCounts = new HashMap<>();
    /** The contact that the picker answers: the last one put, or the one a step names. */
    private String picked;
    private final Map<String, String> contacts = new LinkedHashMap<>();
    /** The call log: the incoming calls that the run names, each a name and a number, the oldest first. */
    private final List<String[]> calls = new ArrayList<>();
    private final ConcurrentLinkedQueue<String> sms = new ConcurrentLinkedQueue<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** The phone's AAC encoder; a recording that it encodes keeps the run going, as requests in flight do. */
    private final AacEncoder encoder = new AacEncoder();
    /** The text of the last SMS sent to the phone. */
    volatile String lastSms;
    /** The headset's last plug broadcast, and the receivers that have had it. */
    private Intent headset;
    private final Set<android.content.BroadcastReceiver> headsetHeard = java.util.Collections.newSetFromMap(new WeakHashMap<>());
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
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new CallLogProvider());
        // The microphone hears a 440 Hz tone, at the recording's rate as the clock moves.
        Map<AudioRecord, Microphone> microphones = new WeakHashMap<>();
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (microphones) {
                return microphones.computeIfAbsent(record, Microphone::new);
            }
        });
        // The phone's decoder: the extractor hands on each sound track as 16-bit PCM (see Media).
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_RAW, new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        // Its AAC encoder takes 1024 samples a buffer, one AAC frame each (see AacEncoder).
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(2048, 8192, encoder));
        // The speaker: what the app writes to an audio track plays.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> say("plays sound: " + data.length * 1000L
                / Math.max(1, format.getFrameSizeInBytes() * format.getSampleRate()) + " ms at " + format.getSampleRate() + " Hz"));
        // The media player plays the files that the app gives it, for as long as they last.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String uri = ReflectionHelpers.getField(source, "dataSource");
            return new ShadowMediaPlayer.MediaInfo(Math.max(1, Media.duration(app, uri)), 100);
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
        return inFlight.get() > 0 || encoder.encoding;
    }

    /** The phone's settings, which the app's process finds from its start: the phone's ANDROID_ID. */
    static void settings() {
        android.provider.Settings.Secure.putString(null, android.provider.Settings.Secure.ANDROID_ID, "5e0c8a31f2d49b67");
    }

    /** The phone's side of one round (top: the screen shown, or null); true when it answered anything. */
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
        // The headset's plug (a sticky broadcast) reaches each receiver that listens for it, one
        // registered later too, once it has registered (the system posts it to the receiver).
        List<android.content.BroadcastReceiver> listening = headset == null ? List.of() : shadowOf(app).getReceiversForIntent(headset);
        headsetHeard.retainAll(listening);
        for (android.content.BroadcastReceiver receiver : listening) {
            if (headsetHeard.add(receiver)) {
                receiver.onReceive(app, headset);
                changed = true;
            }
        }
        List<WebView> webViews = new ArrayList<>();
        if (top != null) {
            collect(top.getWindow().getDecorView(), webViews);
        }
        for (WebView webView : webViews) {
            // The page loaded last, or the one that goBack returned to.
            String url = webView.getUrl() != null ? webView.getUrl() : shadowOf(webView).getLastLoadedUrl();
            if (url == null && shadowOf(webView).getLastLoadDataWithBaseURL() != null) {
                url = shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl;
            }
            Page shown = pages.get(webView);
            // A javascript: URL runs in the page shown; this renderer runs no scripts.
            if (url != null && !url.startsWith("javascript:") && (shown == null || !shown.url.equals(url))) {
                // A page loaded joins the WebView's history (canGoBack, goBack); one gone back to is in it.
                android.webkit.WebHistoryItem current = webView.copyBackForwardList().getCurrentItem();
                if (current == null || !current.getUrl().equals(url)) {
                    shadowOf(webView).pushEntryToHistory(url);
                }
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
            boolean deny = denies(permission);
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

    private boolean denies(String permission) {
        return denied.contains("all") || denied.contains(permission) || denied.contains(permission.substring(permission.lastIndexOf('.') + 1));
    }

    /**
     * The phone's notification manager: while the app's notifications are denied (a deny: step
     * names POST_NOTIFICATIONS, and no allow: since), it shows none, as Android's doesn't.
     */
    @Implements(NotificationManager.class)
    public static class Notifications extends ShadowNotificationManager {
        static volatile boolean denied;

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            if (denied) {
                say("notification not shown (notifications denied): " + describe(notification));
            } else {
                super.notify(tag, id, notification);
            }
        }

        @Implementation
        @Override
        protected boolean areNotificationsEnabled() {
            return !denied && super.areNotificationsEnabled();
        }
    }

    /**
     * The phone's microphone for one recording: a 440 Hz tone, each read blocked until the clock
     * has moved on by the time its samples last, or until the recording stops (then with what was
     * heard so far).
     */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final AudioRecord record;
        private long started = -1;
        private long sample;

        Microphone(AudioRecord record) {
            this.record = record;
        }

        /** Blocks until the frames are due; the number that may be read (at most wanted). */
        private int due(int wanted, boolean blocking) {
            int channels = Math.max(1, record.getChannelCount());
            if (started < 0) {
                started = android.os.SystemClock.uptimeMillis();
            }
            while (true) {
                long now = android.os.SystemClock.uptimeMillis();
                long frames = (now - started) * record.getSampleRate() / 1000 - sample / channels;
                if (frames * channels >= wanted) {
                    return wanted;
                }
                if (!blocking || record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    return (int) Math.max(0, frames * channels);
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
        }

        private short next() {
            int channels = Math.max(1, record.getChannelCount());
            return (short) (8000 * Math.sin(2 * Math.PI * 440 * (sample++ / channels) / record.getSampleRate()));
        }

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            int count = due(size, blocking);
            for (int i = 0; i < count; i++) {
                buffer[offset + i] = next();
            }
            return count;
        }

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            int count = due(size / 2, blocking);
            for (int i = 0; i < count; i++) {
                short value = next();
                buffer[offset + 2 * i] = (byte) value;
                buffer[offset + 2 * i + 1] = (byte) (value >> 8);
            }
            return count * 2;
        }
    }

    /**
     * The system's side of a screen's up navigation (Activity.navigateUpTo): it keeps the parent's
     * intent, which the start command then takes as the task does.
     */
    @Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
    public static class UpNavigation {
        static Intent parent;

        @Implementation
        protected boolean navigateUpTo(IBinder token, Intent destIntent, String resolvedType, int resultCode, Intent resultData) {
            parent = destIntent;
            return true;
        }
    }

    /**
     * The phone's media extractor: it reads the file that the app gives it (a served WAV, MP4 or
     * ADTS stream, a raw resource) and hands on its tracks, each sound track as 16-bit PCM for the decoder.
     */
    @Implements(MediaExtractor.class)
    public static class Extractor extends ShadowMediaExtractor {
        private static final Set<DataSource> read = new HashSet<>();

        private static void load(DataSource source, String uri) {
            synchronized (read) {
                if (read.add(source)) {
                    for (Media.Track track : Media.tracks(RuntimeEnvironment.getApplication(), uri)) {
                        ShadowMediaExtractor.addTrack(source, track.format, track.data);
                    }
                }
            }
        }

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri, Map<String, String> headers) {
            load(DataSource.toDataSource(context, uri, headers), uri.toString());
            super.setDataSource(context, uri, headers);
        }

        @Implementation
        @Override
        protected void setDataSource(String path) {
            load(DataSource.toDataSource(path), path);
            super.setDataSource(path);
        }
    }

    /** The phone's media player: it says what plays. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void start() {
            super.start();
            say("plays " + ReflectionHelpers.getField(getDataSource(), "dataSource") + " (" + getDurationRaw() + " ms) from " + getCurrentPositionRaw() + " ms");
        }
    }

    /**
     * The phone's speaker: what the app writes to an audio track as 16-bit samples plays too, its
     * playback head moving as the clock moves while the track plays; the track's notification
     * marker fires when the head reaches it.
     */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        @RealObject
        private AudioTrack track;
        /** Frames written, frames played before the last start, the clock at that start, the marker. */
        private int written;
        private int played;
        private long started;
        private int marker;
        /** Counts the starts and stops: a marker due for an earlier play doesn't fire. */
        private int plays;

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            say("plays sound: " + size * 1000L / Math.max(1, track.getChannelCount() * track.getSampleRate()) + " ms at " + track.getSampleRate() + " Hz");
            written += size / Math.max(1, track.getChannelCount());
            return size;
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING ? played
                    : (int) Math.min(written, played + (android.os.SystemClock.uptimeMillis() - started) * track.getSampleRate() / 1000);
        }

        @Implementation
        protected int native_set_marker_pos(int marker) {
            this.marker = marker;
            return AudioTrack.SUCCESS;
        }

        @Implementation
        protected int native_get_marker_pos() {
            return marker;
        }

        @Implementation
        @Override
        protected void play() {
            super.play();
            started = android.os.SystemClock.uptimeMillis();
            int play = ++plays;
            if (marker > played && marker <= written) {
                // The track's own event, as its native side posts it, through the app's handler.
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                    if (play == plays && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        say("sound reaches its marker (" + marker * 1000L / track.getSampleRate() + " ms)");
                        ReflectionHelpers.callStaticMethod(AudioTrack.class, "postEventFromNative",
                                ReflectionHelpers.ClassParameter.from(Object.class, new java.lang.ref.WeakReference<>(track)),
                                ReflectionHelpers.ClassParameter.from(int.class, 3 /* NATIVE_EVENT_MARKER */),
                                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 0),
                                ReflectionHelpers.ClassParameter.from(Object.class, null));
                    }
                }, (marker - played) * 1000L / track.getSampleRate());
            }
        }

        @Implementation
        protected void native_pause() {
            played = getPlaybackHeadPosition();
            plays++;
        }

        @Implementation
        protected void native_stop() {
            played = getPlaybackHeadPosition();
            plays++;
        }
    }

    /** The phone's video view: it knows the video's length from its file, and says what plays. */
    @Implements(VideoView.class)
    public static class Video extends ShadowVideoView {
        @Implementation
        @Override
        protected void setVideoURI(Uri uri) {
            super.setVideoURI(uri);
            setDuration(Media.duration(RuntimeEnvironment.getApplication(), uri.toString()));
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            say("plays video " + getVideoURIString() + " (" + getDuration() + " ms) from " + getCurrentPosition() + " ms");
        }
    }

    /** The phone's answer to an intent that no screen of the app takes, or null (none, or the user backs out). */
    Intent answerOutside(Intent intent) {
        if (Intent.ACTION_PICK.equals(intent.getAction()) && intent.getData() != null
                && ContactsContract.AUTHORITY.equals(intent.getData().getAuthority()) && !contacts.isEmpty()) {
            int id = new ArrayList<>(contacts.keySet()).indexOf(picked) + 1;
            say("the contact picker answers " + picked + " (" + contacts.get(picked) + ")");
            return new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(id)));
        }
        if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && intent.getType() != null && intent.getType().startsWith("image/")) {
            // The image picker answers with the phone's own photo: a plain JPEG, one colour.
            java.io.File photo = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "photo.jpg");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 640 * 480; i++) {
                image.setRGB(i % 640, i / 640, 0x3f7fbf);
            }
            try {
                photo.getParentFile().mkdirs();
                javax.imageio.ImageIO.write(image, "jpg", photo);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            say("the image picker answers " + photo.getName() + " (640 x 480)");
            return new Intent().setData(Uri.fromFile(photo));
        }
        return null;
    }

    /** The phone's steps; false for a step that isn't one. */
    boolean step(String kind, String what, String key, String value, Activity top) throws Exception {
        switch (kind) {
            case "deny":
                denied.add(what);
                Notifications.denied = denies(android.Manifest.permission.POST_NOTIFICATIONS);
                return true;
            case "allow": {
                // The user allows the permission (in the phone's settings, or when the app asks
                // again): granted from then on; allow:all allows each one denied.
                String permission = what.contains(".") ? what : "android.permission." + what;
                if (what.equals("all")) {
                    denied.clear();
                }
                denied.removeAll(List.of(what, permission, permission.substring(permission.lastIndexOf('.') + 1)));
                for (String allowed : what.equals("all") ? new ArrayList<>(denialCounts.keySet()) : List.of(permission)) {
                    denialCounts.remove(allowed);
                    shadowOf(app).grantPermissions(allowed);
                    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(allowed, false);
                    say("permission " + allowed + " allowed");
                }
                Notifications.denied = denies(android.Manifest.permission.POST_NOTIFICATIONS);
                return true;
            }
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
            case "call":
                // call:Name=number: a call from that number comes in, and the call log keeps it.
                calls.add(new String[] {key, value});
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
                headset = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", plugged ? 1 : 0)
                        .putExtra("name", "Headset").putExtra("microphone", 1);
                headsetHeard.clear();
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
    private class Contacts extends ContentProvider {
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

    /**
     * The phone's call log: its incoming calls, the newest first (Robolectric has none); as the
     * system's, it answers only an app that holds READ_CALL_LOG.
     */
    private final class CallLogProvider extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (app.checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: reading the call log requires android.permission.READ_CALL_LOG");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = calls.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int column = 0; column < projection.length; column++) {
                    row[column] = projection[column].equals(CallLog.Calls.NUMBER) ? calls.get(i)[1]
                            : projection[column].equals(CallLog.Calls.CACHED_NAME) ? calls.get(i)[0] : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /**
     * The phone's AAC encoder: each input buffer's 1024 mono 16-bit samples become one AAC-LC
     * frame (a long sine window over them and the buffer before, one scale factor, codebook 11),
     * as the app configures it (44100 Hz, mono); the empty end-of-stream buffer flushes the last.
     */
    static final class AacEncoder implements ShadowMediaCodec.CodecConfig.Codec {
        /** Codebook 11's {length, codeword} by the pair of values (each up to 16, the escape), and the scale factors' code for no change. */
        private static final int[][] CODES = new int[17 * 17][];
        private static int[] sameScaleFactor;
        /** The window (sine) and the transform's cosines, cos(pi m / 4096). */
        private static final double[] WINDOW = new double[2048];
        private static final double[] COSINES = new double[8192];
        private short[] previous = new short[1024];
        /** True from a recording's first buffer to its end of stream. */
        volatile boolean encoding;

        static {
            // jcodec's AAC decoder keeps its Huffman codebooks in a package-private interface.
            for (int[] code : (int[][]) ReflectionHelpers.getStaticField(codebooks(), "HCB11")) {
                CODES[code[2] * 17 + code[3]] = code;
            }
            for (int[] code : (int[][]) ReflectionHelpers.getStaticField(codebooks(), "HCB_SF")) {
                sameScaleFactor = code[2] == 60 ? code : sameScaleFactor;
            }
            for (int n = 0; n < 2048; n++) {
                WINDOW[n] = Math.sin(Math.PI * (n + 0.5) / 2048);
            }
            for (int m = 0; m < 8192; m++) {
                COSINES[m] = Math.cos(Math.PI * m / 4096);
            }
        }

        private static Class<?> codebooks() {
            try {
                return Class.forName("net.sourceforge.jaad.aac.huffman.Codebooks");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void process(ByteBuffer in, ByteBuffer out) {
            boolean end = !in.hasRemaining();
            short[] current = new short[1024];
            in.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(current, 0, Math.min(1024, in.remaining() / 2));
            encoding = !end;
            double[] windowed = new double[2048];
            for (int n = 0; n < 2048; n++) {
                windowed[n] = 2 * WINDOW[n] * (n < 1024 ? previous[n] : current[n - 1024]);
            }
            // The transform: spectrum[k] = sum of windowed[n] cos(pi (2n + 1025)(2k + 1) / 4096).
            double[] spectrum = new double[1024];
            double largest = 1;
            for (int k = 0; k < 1024; k++) {
                for (int n = 0, m = 1025 * (2 * k + 1) % 8192; n < 2048; n++, m = (m + 2 * (2 * k + 1)) & 8191) {
                    spectrum[k] += windowed[n] * COSINES[m];
                }
                largest = Math.max(largest, Math.abs(spectrum[k]));
            }
            previous = end ? new short[1024] : current;
            // The step (2^((gain - 100) / 4)) that keeps the largest quantized value near 1024.
            int gain = (int) Math.max(0, Math.min(255, 100 + Math.ceil(4 * Math.log(largest / Math.pow(1024, 4 / 3.0)) / Math.log(2))));
            double step = Math.pow(2, (gain - 100) / 4.0);
            Bits bits = new Bits(out);
            // A single channel element: long window, 49 bands in one codebook-11 section.
            bits.put(0, 3).put(0, 4).put(gain, 8).put(0, 1).put(0, 2).put(0, 1).put(49, 6).put(0, 1);
            bits.put(11, 4).put(31, 5).put(18, 5);
            for (int band = 0; band < 49; band++) {
                bits.put(sameScaleFactor[1], sameScaleFactor[0]);
            }
            bits.put(0, 3);
            for (int k = 0; k < 1024; k += 2) {
                int a = (int) (Math.pow(Math.abs(spectrum[k]) / step, 0.75) + 0.4054);
                int b = (int) (Math.pow(Math.abs(spectrum[k + 1]) / step, 0.75) + 0.4054);
                int[] code = CODES[Math.min(a, 16) * 17 + Math.min(b, 16)];
                bits.put(code[1], code[0]);
                if (a != 0) {
                    bits.put(spectrum[k] < 0 ? 1 : 0, 1);
                }
                if (b != 0) {
                    bits.put(spectrum[k + 1] < 0 ? 1 : 0, 1);
                }
                bits.escape(a).escape(b);
            }
            bits.put(7, 3).flush();
        }

        /** Bits written most significant first. */
        private static final class Bits {
            private final ByteBuffer out;
            private long pending;
            private int count;

            Bits(ByteBuffer out) {
                this.out = out;
            }

            Bits put(int value, int length) {
                pending = pending << length | (value & ((1L << length) - 1));
                for (count += length; count >= 8; count -= 8) {
                    out.put((byte) (pending >> (count - 8)));
                }
                return this;
            }

            /** An escape word for a value of 16 or more: N ones, a zero, then N + 4 bits. */
            Bits escape(int value) {
                if (value >= 16) {
                    int length = 31 - Integer.numberOfLeadingZeros(value);
                    put((1 << (length - 4)) - 1 << 1, length - 3).put(value - (1 << length), length);
                }
                return this;
            }

            void flush() {
                if (count > 0) {
                    put(0, 8 - count);
                }
            }
        }
    }

    /**
     * The media files that the phone plays and decodes: a WAV's PCM (8-bit samples widened to 16
     * bits, as Android's WAV extractor does), an MP4's tracks (its AAC sound decoded to PCM), an
     * ADTS stream's AAC sound (the app's own recordings) decoded to PCM, and their length, read
     * from the file (from the backend stand-in, a raw resource or a file).
     */
    static final class Media {
        /** One track as the extractor hands it on: its format and its samples. */
        static final class Track {
            final MediaFormat format;
            final byte[] data;

            Track(MediaFormat format, byte[] data) {
                this.format = format;
                this.data = data;
            }
        }

        static byte[] read(Context context, String uri) throws java.io.IOException {
            Uri parsed = Uri.parse(uri);
            InputStream in;
            if ("android.resource".equals(parsed.getScheme())) {
                String last = parsed.getLastPathSegment();
                int id = last.matches("\\d+") ? Integer.parseInt(last)
                        : context.getResources().getIdentifier(last, parsed.getPathSegments().get(0), parsed.getAuthority());
                in = context.getResources().openRawResource(id);
            } else if (uri.startsWith("http:") || uri.startsWith("https:")) {
                in = new URL(uri).openStream();
            } else if (parsed.getScheme() == null || "file".equals(parsed.getScheme())) {
                in = new java.io.FileInputStream(parsed.getPath());
            } else {
                in = context.getContentResolver().openInputStream(parsed);
            }
            try (InputStream stream = in) {
                return stream.readAllBytes();
            }
        }

        /** The file's length in ms (0 where it can't be read). */
        static int duration(Context context, String uri) {
            try {
                long longest = 0;
                for (Track track : tracks(read(context, uri))) {
                    longest = Math.max(longest, track.format.getLong(MediaFormat.KEY_DURATION));
                }
                return (int) (longest / 1000);
            } catch (Exception e) {
                say("can't read " + uri + ": " + e);
                return 0;
            }
        }

        static List<Track> tracks(Context context, String uri) {
            try {
                return tracks(read(context, uri));
            } catch (Exception e) {
                say("can't read " + uri + ": " + e);
                return new ArrayList<>();
            }
        }

        static List<Track> tracks(byte[] file) throws java.io.IOException {
            ByteBuffer bytes = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            List<Track> tracks = new ArrayList<>();
            if (file.length >= 12 && new String(file, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                    && new String(file, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
                int channels = 1;
                int rate = 44100;
                int bits = 16;
                for (int at = 12; at + 8 <= file.length; ) {
                    String id = new String(file, at, 4, StandardCharsets.US_ASCII);
                    int size = Math.min(bytes.getInt(at + 4), file.length - at - 8);
                    if (id.equals("fmt ")) {
                        channels = bytes.getShort(at + 10);
                        rate = bytes.getInt(at + 12);
                        bits = bytes.getShort(at + 22);
                    } else if (id.equals("data")) {
                        byte[] pcm = new byte[bits == 8 ? size * 2 : size];
                        for (int i = 0; i < size; i++) {
                            if (bits == 8) {
                                pcm[2 * i + 1] = (byte) ((file[at + 8 + i] & 0xff) - 128);
                            } else {
                                pcm[i] = file[at + 8 + i];
                            }
                        }
                        tracks.add(new Track(pcm(rate, channels, pcm.length / 2 / channels), pcm));
                    }
                    at += 8 + size + (size & 1);
                }
                return tracks;
            }
            // An ADTS stream (the app's own recordings): AAC frames, each behind its header.
            if (file.length >= 7 && (file[0] & 0xff) == 0xff && (file[1] & 0xf6) == 0xf0) {
                List<byte[]> frames = new ArrayList<>();
                for (int at = 0, length; at + 7 <= file.length; at += length) {
                    length = (file[at + 3] & 3) << 11 | (file[at + 4] & 0xff) << 3 | (file[at + 5] & 0xff) >> 5;
                    int header = (file[at + 1] & 1) == 1 ? 7 : 9;
                    frames.add(java.util.Arrays.copyOfRange(file, at + header, Math.min(file.length, at + Math.max(header, length))));
                }
                // The decoder's configuration from the header: object type, sampling frequency index, channels.
                int config = ((file[2] & 0xff) >> 6) + 1 << 11 | (file[2] & 0x3c) << 5 | ((file[2] & 1) << 2 | (file[3] & 0xff) >> 6) << 3;
                tracks.add(aac(new byte[] {(byte) (config >> 8), (byte) config}, frames));
                return tracks;
            }
            MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(new ByteBufferSeekableByteChannel(java.nio.ByteBuffer.wrap(file), file.length));
            for (AbstractMP4DemuxerTrack track : demuxer.getTracks()) {
                DemuxerTrackMeta meta = track.getMeta();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                long durationUs = (long) (meta.getTotalDuration() * 1_000_000);
                if (meta.getType() == TrackType.AUDIO && meta.getCodec() == Codec.AAC) {
                    List<byte[]> frames = new ArrayList<>();
                    for (Packet packet; (packet = track.nextFrame()) != null; ) {
                        frames.add(array(packet.getData()));
                    }
                    tracks.add(aac(array(meta.getCodecPrivate()), frames));
                    continue;
                }
                for (Packet packet; (packet = track.nextFrame()) != null; ) {
                    data.write(array(packet.getData()));
                }
                MediaFormat format;
                if (meta.getType() == TrackType.VIDEO) {
                    format = MediaFormat.createVideoFormat(meta.getCodec() == Codec.H264 ? MediaFormat.MIMETYPE_VIDEO_AVC : "video/" + meta.getCodec().name().toLowerCase(java.util.Locale.ROOT),
                            meta.getVideoCodecMeta().getSize().getWidth(), meta.getVideoCodecMeta().getSize().getHeight());
                } else {
                    format = new MediaFormat();
                    format.setString(MediaFormat.KEY_MIME, (meta.getType() == TrackType.AUDIO ? "audio/" : "application/")
                            + (meta.getCodec() == null ? "unknown" : meta.getCodec().name().toLowerCase(java.util.Locale.ROOT)));
                }
                format.setLong(MediaFormat.KEY_DURATION, durationUs);
                tracks.add(new Track(format, data.toByteArray()));
            }
            return tracks;
        }

        /** An AAC track decoded to 16-bit PCM (jcodec's AAC decoder), from its decoder configuration and frames. */
        private static Track aac(byte[] config, List<byte[]> frames) throws java.io.IOException {
            net.sourceforge.jaad.aac.Decoder decoder = new net.sourceforge.jaad.aac.Decoder(config);
            net.sourceforge.jaad.aac.SampleBuffer samples = new net.sourceforge.jaad.aac.SampleBuffer();
            samples.setBigEndian(false);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            int rate = decoder.getConfig().getSampleFrequency().getFrequency();
            int channels = decoder.getConfig().getChannelConfiguration().getChannelCount();
            for (byte[] frame : frames) {
                decoder.decodeFrame(frame, samples);
                data.write(samples.getData());
                rate = samples.getSampleRate();
                channels = samples.getChannels();
            }
            return new Track(pcm(rate, channels, data.size() / 2 / Math.max(1, channels)), data.toByteArray());
        }

        private static MediaFormat pcm(int rate, int channels, long frames) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, rate, channels);
            format.setInteger(MediaFormat.KEY_PCM_ENCODING, android.media.AudioFormat.ENCODING_PCM_16BIT);
            format.setLong(MediaFormat.KEY_DURATION, frames * 1_000_000L / rate);
            return format;
        }

        private static byte[] array(java.nio.ByteBuffer buffer) {
            byte[] out = new byte[buffer.remaining()];
            buffer.duplicate().get(out);
            return out;
        }
    }
}
