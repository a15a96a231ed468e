/*
 * Single shared controller that plays a list of Song objects one after another through one
 * MediaPlayer. setQueue starts or stops a list, and prepareCurrent skips ahead to the next
 * playable entry and prepares it asynchronously. The player callbacks then start playback
 * (onPrepared), advance (onCompletion) or tear it down (onError, audio focus loss). An ItemBinder
 * owner is told of each state change. When the owner moves to another list, a weak reference to
 * its activity keeps playback going without it. stop clears the player, queue and owner together.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.google.protobuf.ByteString;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SelectionManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Created on the first getInstance call.
     */
    public static SelectionManager instance;

    /**
     * Receives onPlaybackStateChanged. While it is set, its host activity takes precedence over
     * ownerActivityRef.
     */
    public ItemBinder owner;
    
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public WeakReference ownerActivityRef;
    public List playlist;
    /**
     * Index into playlist of the entry being prepared or played. It only grows until stop or
     * setQueue resets it to 0.
     */
    public int queueIndex;
    public boolean preferLocalFile;
    public PlaybackState state;
    public String currentSource;

    public static SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
        }
        return instance;
    }

    public SelectionManager() {
        this.playlist = null;
        this.state = PlaybackState.IDLE;
    }

    /**
     * True only when both lists are non-null and the same size, and at each index both entries are
     * null or have equal ids. Two empty lists count as the same.
     */
    public static boolean isSameQueue(final List queue1, final List queue2) {
        boolean same = false;
        if (queue1 != null && queue2 != null) {
            if (queue1.size() == queue2.size()) {
                same = true;
                for (int index = 0; index < queue1.size(); ++index) {
                    final Song song1 = (Song) queue1.get(index);
                    final Song song2 = (Song) queue2.get(index);
                    if (song1 != null || song2 != null) {
                        if (song1 == null || song2 == null) {
                            return false;
                        }
                        if (!song1.getId().equals(song2.getId())) {
                            return false;
                        }
                    }
                }
            }
        }
        return same;
    }

    public final void prepareCurrent() {
        Activity ownerActivity = null;
        if (this.owner != null) {
            ownerActivity = this.owner.getHostActivity();
        } else {
            if (this.ownerActivityRef != null) {
                ownerActivity = (Activity) this.ownerActivityRef.get();
            }
        }
        // Without a host activity there is no way to reach the audio service, so the session
        // stops.
        if (ownerActivity == null) {
                this.stop(null);
        } else {
            // skip entries that are missing or not playable
            while (this.queueIndex < this.playlist.size() && (this.playlist.get(this.queueIndex) == null || (((Song) this.playlist.get(this.queueIndex)).flags & 0x40) != 0x40))
                ++this.queueIndex;
            if (this.queueIndex < this.playlist.size()) {
                final Song song = (Song) this.playlist.get(this.queueIndex);
                this.state = PlaybackState.PREPARING;
                // Any previous player is released and its focus abandoned before focus is
                // requested again.
                this.releasePlayer();
                final AudioManager audioManager = (AudioManager) ownerActivity.getSystemService("audio");
                // Stream 3 is STREAM_MUSIC and hint 2 is AUDIOFOCUS_GAIN_TRANSIENT; a result of 1
                // means AUDIOFOCUS_REQUEST_GRANTED. When focus is denied, control falls through to
                // stop(null) below.
                boolean ok = audioManager.requestAudioFocus(this, 3, 2) == 1;
                if (!ok) {
                    audioManager.abandonAudioFocus(this);
                } else {
                    // audioManager and mediaPlayer are set together, and releasePlayer relies on
                    // this when it abandons focus.
                    this.audioManager = audioManager;
                    this.mediaPlayer = new MediaPlayer();
                    this.mediaPlayer.setAudioStreamType(3);
                    final String streamUrl = song.getStreamUrl();
                    String localFile;
                    // localPath is either a String or UTF-8 bytes. The decoded text replaces the
                    // bytes only when they are valid UTF-8.
                    if (song.localPath instanceof String) {
                        localFile = (String) song.localPath;
                    } else {
                        final ByteString lazyLocalFile = (ByteString) song.localPath;
                        localFile = lazyLocalFile.toStringUtf8();
                        if (lazyLocalFile.isValidUtf8()) {
                            song.localPath = localFile;
                        }
                    }
                    final String url;
                    // The local file is used only when the queue was set as saved offline and the
                    // song has flag 0x2000; otherwise the stream URL is used.
                    if (this.preferLocalFile) {
                        url = (song.flags & 0x2000) == 0x2000 ? localFile : streamUrl;
                    } else {
                        url = streamUrl;
                    }
                    try {
                        this.mediaPlayer.setDataSource(url);
                    } catch (final Exception e) {
                        IntentUtils.logError(e);
                        ok = false;
                    }
                    if (ok) {
                        // Listeners are attached before prepareAsync so that the prepared or error
                        // callback can reach this instance.
                        this.mediaPlayer.setOnCompletionListener(this);
                        this.mediaPlayer.setOnPreparedListener(this);
                        this.mediaPlayer.setOnErrorListener(this);
                        this.mediaPlayer.prepareAsync();
                        this.currentSource = song.getId();
                        if ((song.flags & 0x100) == 0x100 && song.online) {
                            ownerActivity.getString(R.string.nav_online);
                        } else {
                            song.getTitle();
                        }
                        final Analytics analytics = Analytics.getInstance();
                        analytics.getClass();
                        Analytics.getInstance();
                        final Analytics analyticsCopy = Analytics.getInstance();
                        analyticsCopy.getClass();
                        if (this.owner != null) {
                            this.owner.onPlaybackStateChanged(this.state);
                        }
                        // Returning here skips the stop that handles each failure path above: no
                        // playable entry, focus denied, or a bad data source.
                        return;
                    }
                }
            }
            this.stop(null);
        }
    }

    /**
     * Detaches the listeners first so that late callbacks from the old player are not delivered.
     * It then hands the player to PlayerReleaseTask on AsyncTask's thread pool and gives up audio
     * focus.
     */
    public final void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer.setOnPreparedListener(null);
            this.mediaPlayer.setOnErrorListener(null);
            new PlayerReleaseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new MediaPlayer[] { this.mediaPlayer });
            this.mediaPlayer = null;
            this.audioManager.abandonAudioFocus(this);
            this.audioManager = null;
        }
    }

    /**
     * A non-null activity stops playback only if it is the current host activity; a call from any
     * other activity is ignored. Null stops unconditionally. The owner is told IDLE before it is
     * dropped.
     */
    public final void stop(final Activity ownerActivity) {
        if (ownerActivity != null) {
            Activity myActivity = null;
            if (this.owner != null) {
                myActivity = this.owner.getHostActivity();
            } else {
                if (this.ownerActivityRef != null) {
                    myActivity = (Activity) this.ownerActivityRef.get();
                }
            }
            if (ownerActivity != myActivity) {
                return;
            }
        }
        this.releasePlayer();
        this.state = PlaybackState.IDLE;
        this.playlist = null;
        this.queueIndex = 0;
        if (this.owner != null) {
            this.owner.onPlaybackStateChanged(this.state);
            this.owner = null;
        }
        this.ownerActivityRef = null;
    }

    /**
     * Compares against the current list before stop clears it. Passing the list that is already
     * playing just stops it; any other list replaces it and starts from index 0 with the given
     * owner.
     */
    public final void setQueue(final List queue, final ItemBinder itemBinder, final boolean savedOffline) {
        final boolean same = isSameQueue(queue, this.playlist);
        this.stop(null);
        if (!same) {
            this.playlist = queue;
            this.queueIndex = 0;
            this.preferLocalFile = savedOffline;
            this.owner = itemBinder;
            this.ownerActivityRef = null;
            this.prepareCurrent();
        }
    }

    /**
     * Same list: the binder becomes owner, any previous owner is told IDLE, and the binder gets
     * the current state. Different list: if the binder was the owner, playback continues, tracked
     * through a weak reference to its activity, and the binder is shown IDLE.
     */
    public final void refreshQueue(final ItemBinder binder, final List queue) {
        if (isSameQueue(queue, this.playlist)) {
            if (this.owner != binder) {
                if (this.owner != null) {
                    this.owner.onPlaybackStateChanged(PlaybackState.IDLE);
                }
                this.owner = binder;
                this.ownerActivityRef = null;
            }
            binder.onPlaybackStateChanged(this.state);
        } else {
            if (this.owner == binder) {
                this.ownerActivityRef = new WeakReference(binder.getHostActivity());
                this.owner = null;
            }
            binder.onPlaybackStateChanged(PlaybackState.IDLE);
        }
    }

    @Override
    public final void onAudioFocusChange(final int focusChange) {
        // No case breaks, so the focus-loss codes -3, -2 and -1 all fall through to stop(null);
        // any other value reaches only the empty default.
        switch (focusChange) {
            case -3:
            case -2:
                {
                }
            case -1:
                {
                    this.stop(null);
                }
            default:
                {
                }
        }
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        // Callbacks from a player that has already been replaced are ignored. Moving past the last
        // entry makes prepareCurrent stop the session.
        if (mediaPlayer == this.mediaPlayer) {
            ++this.queueIndex;
            this.prepareCurrent();
        }
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int type, final int extra) {
        if (mediaPlayer == this.mediaPlayer) {
            final Throwable exception = new Throwable("Media player error: " + type + ", " + extra);
            final StackTraceElement[] newStack = exception.getStackTrace();
            final StackTraceElement firstStackElement = newStack[0];
            final String firstClassName = firstStackElement.getClassName();
            final String thisClassName = IntentUtils.class.getName();
            if (firstClassName.equals(thisClassName)) {
                final StackTraceElement[] trimmedStack = new StackTraceElement[newStack.length - 1];
                System.arraycopy(newStack, 1, trimmedStack, 0, trimmedStack.length);
                exception.setStackTrace(trimmedStack);
            }
            IntentUtils.logError(exception);
            this.stop(null);
        }
        // Returning false makes MediaPlayer also call its completion listener, but stop has
        // already removed that listener through releasePlayer.
        return false;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        // Only the current player is started, and the owner is then told the new state.
        if (mediaPlayer == this.mediaPlayer) {
            this.state = PlaybackState.PLAYING;
            this.mediaPlayer.start();
            if (this.owner != null) {
                this.owner.onPlaybackStateChanged(this.state);
            }
        }
    }
}
