/*
 * Runnable that carries one of many small deferred actions, chosen by kind, with target and
 * argument cast to the types that action needs. run executes exactly one branch. The branches
 * cover crash recording, forced event upload, task completion, Volley delivery, scrolling, startup
 * routing, photo URL saving, contact picking and plain delegation. kind 3, and any value outside 0
 * to 14, falls to the default branch, which treats target as a DialogBuilder.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.activity.IntroActivity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class RunnableWrapper implements Runnable
{
    /**
     * Selects the branch in run. target and argument must match the types that branch casts to, or
     * run fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public RunnableWrapper(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            // Marks the session named by argument with false.
            case 0:
                ((CrashController)this.target).markSession((String)this.argument, Boolean.FALSE);
                break;
            // Records argument as a non-fatal error for the current session, attributed to the
            // thread that runs this wrapper.
            case 1:
                CrashReporter reporter = (CrashReporter)this.target;
                Throwable throwable = (Throwable)this.argument;
                CrashController firebasecrashlytics = reporter.controller;
                Thread thread1 = Thread.currentThread();
                firebasecrashlytics.getClass();
                long timestamp = System.currentTimeMillis();
                CrashHandler handler = firebasecrashlytics.crashHandler;
                // Skip while an uncaught crash is being handled
                if (handler != null ? handler.handlingCrash.get() : false)
                {
                    break;
                }
                // Wall-clock milliseconds become whole seconds; for example, 12,345 ms gives 12.
                long l = timestamp / 1000L;
                String s = firebasecrashlytics.getCurrentSessionId();
                // Without an open session, a warning is logged and the throwable is dropped.
                if (s == null)
                {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    break;
                }

                ConfigOwner writer = firebasecrashlytics.eventWriter;
                writer.getClass();
                String s1 = "Persisting non-fatal event for session ".concat(s);
                // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2))
                {
                    Log.v("FirebaseCrashlytics", s1, null);
                }
                // The event is persisted with type "error" and the final flag false.
                writer.persistNonFatal(throwable, thread1, s, "error", l, false);
                break;
            // Forces an upload of queued events for the transport's destination at HIGHEST
            // priority.
            case 2:
                TransportSender sender = (TransportSender)this.target;
                CountDownLatch countdownlatch = (CountDownLatch)this.argument;
                sender.getClass();
                try
                {
                    EventTransport transport = sender.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof EventTransport)
                    {
                        TransportContext sendTarget = transport.destination.withPriority(priority);
                        SendRuntime.getInstance().uploader.upload(sendTarget, 1);
                    } else
                    {
                        // Any other transport type only logs a warning, at level 5 (Log.WARN).
                        String s2 = SendRuntime.tagFor("ForcedSender");
                        if (Log.isLoggable(s2, 5))
                        {
                            Log.w(s2, String.format("Expected instance of `TransportImpl`, got `%s`.", new Object[] {
                                transport
                            }));
                        }
                    }
                }
                catch (Exception exception) { }
                // The latch is counted down after the try, even when the upload threw, so a
                // waiting thread is released.
                countdownlatch.countDown();
                break;
            case 4:
                FirebaseMessaging fm = (FirebaseMessaging) target;
                TaskCompletionSource taskSource = (TaskCompletionSource) argument;
                try {
                    // Tasks.await blocks this thread until the token task finishes; its result or
                    // failure completes the task source.
                    taskSource.setResult(Tasks.await(fm.getToken()));
                } catch (Exception e) {
                    taskSource.setException(e);
                }
                break;
            case 5:
                Callable complVal = (Callable) target;
                TaskCompletionSource taskSource1 = (TaskCompletionSource) argument;
                try {
                    // Wraps any Callable: its return value or thrown exception completes the
                    // source.
                    taskSource1.setResult(complVal.call());
                } catch (Exception e) {
                    taskSource1.setException(e);
                }
                break;
            case 6:
                ServiceRequest request = (ServiceRequest) target;
                VolleyError error = (VolleyError) argument;
                // Delivers a Volley error to the request's listener.
                request.listener.onErrorResponse(error);
                break;
            case 7:
                ((ServiceRequest) this.target).callback.onResponse(this.argument);
                break;
            case 8:
                ((Response.Listener) this.target).onResponse((ContactData) this.argument);
                break;
            case 9:
                ((ScrollView) this.target).smoothScrollTo(0, ((View) this.argument).getBottom());
                break;
            case 10:
                Fragment loadingFragment = (AbstractLoadingFragment) this.target;
                ContactData rbtTone = (ContactData) this.argument;
                // New or deactivated accounts are sent to the intro flow, and the current activity
                // is finished.
                if (RbtHelper.isNewOrDeactivated(rbtTone))
                {
                    Activity activity1 = loadingFragment.requireActivity();
                    InstallTracker.recordEngagement(activity1, InstallEvent.INTRO_PAGE_SHOWN_AUTHENTICATED);
                    // The sign-up page URL is preferred, and the intro page URL is used when there
                    // is none.
                    String url1 = ImageUrlHelper.pageUrl("signUp");
                    if (url1 == null)
                    {
                        url1 = ImageUrlHelper.pageUrl("intro");
                    }
                    Intent intent1 = IntroActivity.createIntent(activity1, url1);
                    AnalyticsTracker.prepareIntent(intent1, false, activity1, EntrySource.SUBSCRIPTION, "singUp");
                    loadingFragment.startActivity(intent1);
                    activity1.finish();
                } else
                {
                    FragmentManager s3 = loadingFragment.requireFragmentManager();
                    // The tag lookup stops repeated runs from adding a second
                    // StartupCheckFragment.
                    if (s3.findFragmentByTag("StartupCheckFragment") == null)
                    {
                        StartupCheckFragment startupcheckfragment1 = StartupCheckFragment.newInstance(rbtTone);
                        s3.beginTransaction().add(startupcheckfragment1, "StartupCheckFragment").commit();
                    }
                }
                break;
            case 11:
                ProfilePhotoFragment photoFragment = (ProfilePhotoFragment)this.target;
                JSONObject jsonobject1 = (JSONObject)this.argument;
                ProfilePhotoSaver saver = new ProfilePhotoSaver(photoFragment);
                try {
                    // Expects the JSON shape {"content":{"url":...}}.
                    String url = jsonobject1.getJSONObject("content").getString("url");
                    ProfilePhotoSaver.setUrl(saver, url);
                    saver.finish();
                }
                catch (JSONException jsonexception2)
                {
                    // A malformed response is logged, and the saver still finishes without a URL
                    // having been set.
                    AnalyticsTracker.logException(jsonexception2);
                    saver.finish();
                }
                break;
            case 12:
                PickContactFragment picker = (PickContactFragment) target;
                CallerParcelable caller = (CallerParcelable) argument;
                // A null contact shows an error whose button finishes the activity. With flag bit
                // 1 set, a number equal to the profile's display name is refused the same way.
                if (caller == null)
                {
                    BaseDialogFragment.showError(2131951881, 2131952335, DialogButtonType.FINISH, 2131952564, picker.requireFragmentManager());
                } else
                if ((1 & picker.flags) != 0 && picker.profile != null && caller.msisdn.equals(picker.profile.getDisplayName()))
                {
                    BaseDialogFragment.showError(2131951881, 2131952338, DialogButtonType.FINISH, 2131952565, picker.requireFragmentManager());
                } else
                {
                    // The contact is stored first; with no profile loaded, nothing more happens.
                    picker.selectedContact = caller;
                    if (picker.profile != null)
                    {
                        LoadedView rbtModelPICK;
                        // An individual caller setting is looked up first, then a group;
                        // rbtModelPICK holds whichever setting is found, or null.
                        CallerInfo ci = RbtHelper.findCallerByName(picker.profile, caller.msisdn);
                        if (ci != null)
                        {
                            rbtModelPICK = ci.loadedView;
                        } else
                        {
                            AliasInfo g = RbtHelper.findGroupByName(picker.profile, caller.msisdn);
                            if (g != null)
                            {
                                rbtModelPICK = g.loadedView;
                            } else
                            {
                                rbtModelPICK = null;
                            }
                        }
                        // Flag bit 4 refuses contacts that already have a setting.
                        if ((picker.flags & 4) != 0 && rbtModelPICK != null)
                        {
                            BaseDialogFragment.showError(2131951881, 2131952331, DialogButtonType.FINISH, 2131952563, picker.requireFragmentManager());
                        } else
                        {
                            final FragmentActivity ndsParent = picker.requireActivity();
                            // Flag bit 2 applies the caller limit only to contacts with no
                            // setting; enforceCallerLimit must return true for the flow to
                            // continue.
                            if ((2 & picker.flags) == 0 || rbtModelPICK != null || RbtHelper.enforceCallerLimit(ndsParent, picker.profile, DialogButtonType.FINISH))
                            {
                                // When the activity was started to pick, the contact goes back as
                                // RESULT_OK (-1) in the "contact" extra, which
                                // DirectAssignIgtFragment reads for request 1. Otherwise the
                                // contact's settings screen opens.
                                if ("android.intent.action.PICK".equals(ndsParent.getIntent().getAction()))
                                {
                                    Intent intent2 = new Intent();
                                    intent2.putExtra("contact", picker.selectedContact);
                                    ndsParent.setResult(-1, intent2);
                                } else
                                {
                                    RbtHelper.openCallerSettings(picker.selectedContact, picker.profile, ndsParent);
                                }
                                // Both branches end the picker activity.
                                ndsParent.finish();
                            }
                        }
                    }
                }
                break;
            case 13:
                ((Runnable)this.argument).run();
                break;
            case 14:
                SubscribeJsBridge bridge = (SubscribeJsBridge)this.target;
                // Passes the list to the shared SelectionManager as the queue for the bridge's
                // activity, with the flag false.
                SelectionManager.getInstance().setQueue((List)this.argument, bridge.activity, false);
                break;
            default:
                ((DialogBuilder)this.target).onImageLoaded((ImageLoader.ImageContainer)this.argument, false);
                break;
        }
    }
}
