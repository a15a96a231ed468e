/*
 * Retained fragment that runs the startup checks with a user profile and routes the user to Home,
 * to the intro screen, or to a reactivation request. newInstance stores the profile as bytes in
 * the arguments; onCreate parses them back and then starts the first startup step. Dialog buttons
 * are dispatched by tag to the new-user, awaiting-activation or reactivation paths.
 * launchAfterProfile and launchHome decide between a deferred splash launch, a plain Home start,
 * or Home plus a forwarded intent, and each of these paths finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.InvalidProtocolBufferException;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.IntroActivity;
import com.altarel.mobile.android.rbtplus.ui.activity.SplashActivity;

/**
 * Encapsulates the application startup checks.
 */
public class StartupCheckFragment extends Dispatcher
    implements PopupListener
{
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Filled in onCreate from the serialized arguments; it stays null when the arguments hold no
     * profile bytes.
     */
    public ContactData profile;

    /**
     * Create the fragment and supply the profile data already fetched.
     *
     * @param profile The user's profile data.
     */
    public static StartupCheckFragment newInstance(ContactData profile)
    {
        // The profile travels as protobuf bytes in the arguments, so it can be rebuilt when the
        // fragment is recreated; a null profile throws here.
        StartupCheckFragment frag = new StartupCheckFragment();
        Bundle args = new Bundle();

        args.putByteArray("profile", profile.toByteArray());
        frag.setArguments(args);

        frag.setRetainInstance(true);

        return frag;
    }

    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        byte[] profileData = getArguments().getByteArray("profile");

        if (profileData != null)
        {
            try
            {
                // The builder can throw this exception without declaring it.
                if (false)
                {
                    throw (InvalidProtocolBufferException) null;
                }

                VectorProtoBuilder builder = new VectorProtoBuilder();

                builder.mergeFrom(profileData);
                profile = builder.build();
            }
            catch (InvalidProtocolBufferException e)
            {
                // A malformed profile is rethrown unchecked, which fails onCreate.
                throw new RuntimeException(e);
            }
        }

        // Runs only after profile has been restored from the arguments.
        runOnExecutor(new StartupStep(this, 0));
    }

    @Override
    public void onDialogButton(final BaseDialogFragment dialog, final int action, final String tag)
    {
        // The button action is ignored and only the dialog tag selects the path; tags not listed,
        // such as reactivationFailedPopup, do nothing here.
        if ("reactivationPopupSuspended".equals(tag) || "reactivationPopupAwaitingActivation".equals(tag))
        {
            final DispatchingCallback callback = new DispatchingCallback(this);
            // The same DispatchingCallback serves as both callbacks of the request, and the
            // request serves as both listener arguments of the post.
            ServiceRequest request = new ServiceRequest(executor, callback, callback, 4);

            ApiClient.instance.post(ImageUrlHelper.baseUrl + "/authenticated/subscription/reactivate", request, request, null, null);
        }
        else if ("newUserPopup".equals(tag))
        {
            onNewUser();
        }
        else if ("awaitingActivationPopup".equals(tag))
        {
            onAwaitingActivation();
        }
    }

    /**
     * Starts Home in a cleared task, or forwards an intent stored under forwardIntent, then
     * finishes the activity. Example: a forwarded intent for another screen starts Home and that
     * screen together, so Home sits beneath it.
     */
    public static void launchHome(final Fragment frag)
    {
        final Activity activity = frag.requireActivity();
        final boolean throughSplash = activity instanceof SplashActivity;
        final Intent homeIntent = HomeActivity.createIntent(activity);

        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent intent = activity.getIntent();
        Intent moveIntent = intent.getParcelableExtra("forwardIntent");

        // A launch from recent history ignores any stored forward intent and goes straight to
        // Home.
        if (moveIntent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0)
        {
            AnalyticsTracker.prepareIntent(homeIntent, true, activity, null, null);
            // If there is no intent to forward on, then just navigate to Home.
            homeIntent.putExtra("LAUNCHED_BY_SPLASH_SCREEN", throughSplash);
            activity.startActivity(homeIntent, null);
        }
        else
        {
            AnalyticsTracker.prepareIntent(moveIntent, true, activity, null, null);

            // Otherwise, if we have an intent to execute after ensuring we're on the Home
            // screen, do so.
            ComponentName component = moveIntent.getComponent();

            // When the forwarded intent targets Home itself, it replaces the Home intent and takes
            // over the task-clearing flags and the splash marker.
            if (component != null && component.equals(homeIntent.getComponent()))
            {
                moveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                moveIntent.putExtra("LAUNCHED_BY_SPLASH_SCREEN", throughSplash);
                activity.startActivity(moveIntent, null);
            }
            else
            {
                // Home is started beneath the forwarded screen here, so its splash marker is false
                // whatever the launching activity was.
                homeIntent.putExtra("LAUNCHED_BY_SPLASH_SCREEN", false);
                activity.startActivities(new Intent[] { homeIntent, moveIntent });
            }
        }

        activity.finish();
    }

    /**
     * Launch the Home page now.
     *
     * @param event The install event.
     * @param frag  The "parent" fragment.
     */
    public static void launchAfterProfile(final InstallEvent event, final Dispatcher frag)
    {
        // From the splash activity the launch is handed to runAfterMinimumDelay with the event and
        // a deferred action; from any other activity Home starts at once and the event is not
        // used.
        FragmentActivity ctx = frag.requireActivity();

        // From the splash screen the launch is handed over to the splash activity.
        if (ctx instanceof SplashActivity) {
            SplashActivity splash = (SplashActivity) ctx;
            DeferredFragmentAction launcher = new DeferredFragmentAction(frag, 1);

            splash.runAfterMinimumDelay(launcher, event, frag);
        }
        else {
            launchHome(frag);
        }
    }

    /**
     * Clears the paused flag, then raises both start counters by one and marks the pre-install
     * notification shown in one apply; for example counts 3 and 1 become 4 and 2.
     */
    public final void onAwaitingActivation()
    {
        RbtPlusApplication.instance.paused = false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
            requireContext());
        final int appStartTimes = pref.getInt("nr.of.app.start.times", 0),
            appStartTimesCurrentVersion = pref.getInt("nr.of.app.start.times.current.version", 0);

        pref.edit().putInt("nr.of.app.start.times", appStartTimes + 1).putBoolean(
            "preInstall.notification.shown", true).putInt("nr.of.app.start.times.current.version",
                                                        appStartTimesCurrentVersion + 1).apply();
        launchAfterProfile(InstallEvent.PROFILE_RECEIVED_OK, this);
    }

    /**
     * Records the intro engagement before starting the intro screen, and finishes the current
     * activity so back does not return to it.
     */
    public final void onNewUser()
    {
        // Show the intro screen.
        FragmentActivity ctx = requireActivity();
        InstallEvent event = InstallEvent.INTRO_PAGE_SHOWN_AUTHENTICATED;

        InstallTracker.recordEngagement(ctx, event);

        Intent intent = IntroActivity.createIntent(ctx, ImageUrlHelper.pageUrl("intro"));

        AnalyticsTracker.prepareIntent(intent, true, ctx, null, null);
        ctx.startActivity(intent);
        ctx.finish();
    }

    /**
     * Show the "re-activation failed" pop-up.
     */
    public static void showReactivationFailedPopup(StartupCheckFragment frag)
    {
        // The dialog carries a single EXIT positive action and is shown under the tag
        // reactivationFailedPopup.
        DialogBuilder builder = BaseDialogFragment.newBuilder();

	    builder.setTitleId(2131951881);
	    builder.setMessageId(2131952044);
	    builder.setPositiveAction(DialogButtonType.EXIT, 2131951898);
	    builder.setPageNameId(2131952651);
	    builder.create().show(frag.requireFragmentManager(), "reactivationFailedPopup");
    }
}
