/*
 * Runs one of many unrelated small jobs on whatever thread executes it, with kind choosing the job
 * and target being the object that job casts and acts on. The jobs include snapshotting and saving
 * changed key-value entries, writing a string queue into shared preferences, finishing an intent
 * that ran too long, several layout tweaks, restarting the home screen, showing a promotion
 * dialog, starting a background load, and resetting a network image. Kind 19 re-posts this same
 * instance every 50 ms. A kind and target that do not match fail with a ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.ListFragment;

import com.android.volley.Response;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.altarel.mobile.android.rbtplus.ui.RecordButtonProgressView;
import com.altarel.mobile.android.rbtplus.ui.activity.ApplyAudioFilterActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.altarel.mobile.android.rbtplus.ui.widget.FlipItem;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    /**
     * The object the selected case casts to its own expected type; it is set once by the
     * constructor.
     */
    public final Object target;
    /**
     * Selects the case in run(); kinds 15 to 18, and any other value without a case of its own,
     * fall to the default image-reset branch.
     */
    public final int kind;

    public TaskRunnable(int type, Object value) {
        this.kind = type;
        this.target = value;
    }

    @Override
    public void run() {
        // Stays null unless case 1 finds the entries marked, and that null check decides whether
        // anything is saved.
        Map map = null;
        switch (this.kind) {
            case 0:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
            case 1: {
                // The secondary reference is cleared before the marked check, so it is emptied on
                // every run of this case even when nothing is saved.
                PlatformBridge bridge = (PlatformBridge) this.target;
                ((AtomicReference) bridge.secondary).set(null);
                // copy the entries only when they are marked as changed, then clear the mark
                synchronized (bridge) {
                    if (((AtomicMarkableReference) bridge.primary).isMarked()) {
                        KeyValueStore entries = (KeyValueStore) ((AtomicMarkableReference) bridge.primary).getReference();
                        // Copying under the entries' own lock means no writer that also locks on
                        // it can change the map mid-copy, and the unmodifiable wrapper keeps the
                        // snapshot read-only.
                        synchronized (entries) {
                            map = Collections.unmodifiableMap(new HashMap<>(entries.keys));
                        }
                        ((AtomicMarkableReference) bridge.primary).set(
                                (KeyValueStore) ((AtomicMarkableReference) bridge.primary).getReference(), false);
                    }
                }
                // Saving happens after the bridge lock is released, so a slow write does not block
                // other code that synchronizes on the bridge.
                if (map != null) {
                    ((UserMetadataStore) bridge.extra).save(map, bridge.flag);
                }
                return;
            }
            case 2:
                ((BatchWriter) this.target).flush(false);
                return;
            case 3: {
                PreferencesQueue queue = (PreferencesQueue) this.target;
                // Holding the queue's lock while iterating keeps writers that lock on it from
                // changing the deque mid-loop.
                synchronized (queue.queue) {
                    SharedPreferences.Editor editor = queue.preferences.edit();
                    String key = queue.key;
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each element is followed by the separator, so the stored string ends with
                    // one: elements "a" and "b" with "," give "a,b,", and an empty queue stores
                    // "".
                    for (String e : (ArrayDeque<String>) queue.queue) {
                        stringBuilder.append(e);
                        stringBuilder.append(queue.separator);
                    }
                    // commit() writes synchronously on the calling thread; its success result is
                    // ignored.
                    editor.putString(key, stringBuilder.toString()).commit();
                }
                return;
            }
            case 4: {
                BoundIntentRequest request = (BoundIntentRequest) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                // Completing with null releases whatever waits on this completion after the
                // warning is logged.
                request.completion.complete(null);
                return;
            }
            case 5:
                ((Response.Listener) this.target).onResponse(UgcRepository.instance);
                return;
            case 6: {
                // The background is removed only while recording; otherwise this case does
                // nothing.
                RecordButtonProgressView view = (RecordButtonProgressView) this.target;
                if (view.recording) {
                    view.karaokeVideoView.setBackground(null);
                }
                return;
            }
            case 7: {
                ApplyAudioFilterActivity activity = (ApplyAudioFilterActivity) this.target;
                TabLayout layout = (TabLayout) activity.findViewById(2131427948);
                // In TabLayout, gravity 0 is GRAVITY_FILL and mode 1 is MODE_FIXED, so tabs share
                // the full width.
                layout.setTabGravity(0);
                layout.setTabMode(1);
                // The tab strip is the layout's first child; if there is none, the text settings
                // are skipped.
                ViewGroup tabStrip = (ViewGroup) layout.getChildAt(0);
                if (tabStrip != null) {
                    // let tab titles wrap onto several lines
                    for (int n = 0; n < tabStrip.getChildCount(); n++) {
                        View tab = tabStrip.getChildAt(n);
                        try {
                            // Reads each tab view's private "textView" field by reflection; a tab
                            // without it throws, the stack trace is printed, and the loop moves on
                            // to the next tab.
                            Field declaredField = tab.getClass().getDeclaredField("textView");
                            declaredField.setAccessible(true);
                            TextView textView = (TextView) declaredField.get(tab);
                            if (textView != null) {
                                textView.setSingleLine(false);
                                textView.setAllCaps(true);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 8: {
                ContentFragmentCallback callback = (ContentFragmentCallback) this.target;
                ContentFragment fragment = callback.fragment;
                // State is reset before reloading, and the toast follows both.
                fragment.resetState();
                fragment.reloadContent();
                Toast.makeText(fragment.requireContext(), 2131951752, Toast.LENGTH_LONG).show();
                return;
            }
            case 9: {
                // stretch the view to the full width
                SearchView searchView = (SearchView) this.target;
                ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
                layoutParams.width = -1;
                searchView.setLayoutParams(layoutParams);
                return;
            }
            case 10: {
                androidx.appcompat.app.ActionBar item = (androidx.appcompat.app.ActionBar) this.target;
                View view = item.getCustomView();
                // -1 is MATCH_PARENT, as in the previous case.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = -1;
                view.setLayoutParams(layoutParams);
                return;
            }
            case 11: {
                ViewGroup group = ((ListFragment) this.target).getListView();
                // The list view reports itself as a view that can take focus.
                group.focusableViewAvailable(group);
                return;
            }
            case 12: {
                BaseResultFragment fragment = (BaseResultFragment) this.target;
                Intent intent = HomeActivity.createIntent(fragment.requireContext());
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the home screen
                // starts as the only activity and Back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                fragment.startActivity(intent);
                return;
            }
            case 13: {
                PromotionPopupFragment promotionPopupFragment = (PromotionPopupFragment) this.target;
                if (promotionPopupFragment.contactCache != null) {
                    List callers = promotionPopupFragment.callerList;
                    // The dialog appears only with a contact cache, at least four callers and
                    // canShowPopup() true; with three callers nothing happens.
                    if (callers != null && callers.size() >= 4 && promotionPopupFragment.canShowPopup()) {
                        // The shown flag is saved asynchronously with apply() before the dialog is
                        // built.
                        PreferenceManager.getDefaultSharedPreferences(promotionPopupFragment.requireContext()).edit()
                                .putBoolean("share.the.joy.pop.up.already.shown", true).apply();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("mProfileBundleKey", promotionPopupFragment.contactCache.toByteArray());
                        // The caller list is copied into an ArrayList because
                        // putParcelableArrayList accepts only that type.
                        bundle.putParcelableArrayList("mCallerLoaderBundleKey",
                                new ArrayList<>(promotionPopupFragment.callerList));
                        bundle.putString("user.msisdn", promotionPopupFragment.contactCache.getDisplayName());
                        DialogBuilder builder = BaseDialogFragment.newBuilder(bundle);
                        builder.setTitleId(2131952381);
                        builder.setMessageId(2131952379);
                        builder.setNegativeAction(DialogButtonType.DISMISS, 2131952378);
                        builder.setPositiveAction(DialogButtonType.SUBCLASS, 2131952380);
                        builder.setCancelAction(DialogButtonType.DISMISS);
                        builder.setPageNameId(2131952637);
                        PromotionPopupFragment.CallerSelectionDialog callerSelectionDialog =
                                new PromotionPopupFragment.CallerSelectionDialog();
                        builder.applyTo(callerSelectionDialog);
                        callerSelectionDialog.show(promotionPopupFragment.requireFragmentManager(),
                                "shareTheJoyDialog");
                    }
                }
                return;
            }
            case 14: {
                ScreenFragment screen = (ScreenFragment) this.target;
                DeferredAction action = new DeferredAction(6, screen);
                // Runs a ScreenLoader for the screen through BackgroundTasks, with a kind-17
                // CallbackAdapter wrapping a kind-6 DeferredAction on the same screen as the
                // callback.
                BackgroundTasks.execute(new ScreenLoader(screen, 3), new CallbackAdapter(17, action));
                return;
            }
            case 19: {
                // A settings screen's progress bar: while its queue plays, the bar moves through
                // the playing entry's half of the two-entry queue; it looks again 50 ms later for
                // as long as the screen is added.
                BaseContentFragment screen = (BaseContentFragment) this.target;
                SelectionManager player = screen.player;
                if (player != null && player.owner == screen && player.state == PlaybackState.PLAYING) {
                    int duration = player.mediaPlayer.getDuration();
                    // A duration of zero or less counts as nothing played, which avoids dividing
                    // by zero.
                    double played = duration > 0 ? (double) player.mediaPlayer.getCurrentPosition() / duration : 0;
                    // For example, queueIndex 1 at position 3000 of 12000 gives played 0.25 and
                    // progress (1 + 0.25) / 2 = 0.625.
                    screen.playbackView.progress = (player.queueIndex + played) / 2.0;
                    screen.playbackView.invalidate();
                }
                if (screen.isAdded() && screen.rootView != null) {
                    // Re-posting this same runnable keeps the loop going; it stops once the screen
                    // is detached or has no root view.
                    screen.rootView.postDelayed(this, 50);
                }
                return;
            }
            default: {
                BetterNetworkImageView image = (BetterNetworkImageView) this.target;
                // Shows the default image, sets load state 3 and, if a flip listener is set, tells
                // it as a FlipItem that the image flipped.
                image.setImageResource(image.defaultImageResId);
                image.loadState = 3;
                LoadStateListener flipper = image.flipListener;
                if (flipper != null) {
                    ((FlipItem) flipper).notifyDelegateFlipped();
                }
                return;
            }
        }
    }
}
