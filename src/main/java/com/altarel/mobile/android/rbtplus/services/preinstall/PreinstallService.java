/*
 * Decides on each run whether to show a one-time notification that opens SplashActivity, to
 * re-enqueue itself for later, or to stop, recording engagement steps through InstallTracker as it
 * goes. The local delay carries the decision: -1 stops, 0 shows the notification now, and a
 * positive value is an absolute wall-clock time at which the work is re-enqueued under the unique
 * name "preinstall_work". Showing requires that the client config arrives, that the configured
 * wait since the first successful config has passed, and that the phone-state check passes.
 */
package com.altarel.mobile.android.rbtplus.services.preinstall;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.SplashActivity;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.AppUtils;
import unnamed.AuthRequest;
import unnamed.ConfigKeys;
import unnamed.ConfigKey;
import unnamed.ConfigParser;
import unnamed.DispatchingCallback;
import unnamed.ImageUrlHelper;
import unnamed.InstallEventType;
import unnamed.PhoneStateRequest;
import unnamed.RequestChecks;
import unnamed.StringConcat;

/**
 * Waits for the client config and a cool-down period, then shows a one-time notification that opens the app.
 * While waiting, the work reschedules itself.
 */
public class PreinstallService extends Worker {

    public PreinstallService(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Always returns success; later attempts come from re-enqueueing new work rather than from
     * WorkManager retries.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        final Context context = getApplicationContext();

        // The "shown" flag lives in the default preferences, separate from the "referralSource"
        // preferences that InstallTracker uses.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        long delay;

        // Once the notification flag is set, each run only records that fact and stops.
        if (prefs.getBoolean("preInstall.notification.shown", false)) {
            InstallTracker.recordEngagement(context, InstallEventType.HOME_SCREEN_ALREADY_SHOWN);

            delay = -1;
        } else {
            final long now = System.currentTimeMillis();

			InstallTracker.recordEngagement(context, InstallEventType.FETCHING_CLIENT_CONFIG);

            // The config request's outcome is expected as a Boolean handed over through the
            // SynchronousQueue held in this listener's target.
            final DispatchingCallback configListener = new DispatchingCallback(1, new SynchronousQueue());
            final String configUrl = StringConcat.concat(new StringBuilder(), ImageUrlHelper.baseUrl, "/config/client/default");
            final AuthRequest configRequest = new AuthRequest(0, configUrl, new ConfigParser(), configListener, configListener);
            RbtPlusApplication.instance.addRequest(configRequest);

            boolean hasClientConfig;
            try {
                // wait up to a minute for the config response
                final Boolean received = (Boolean) ((SynchronousQueue) configListener.target).poll(60, TimeUnit.SECONDS);
                // A null from poll means the minute passed without a response, which counts as no
                // config.
                hasClientConfig = received != null ? received : false;
            } catch (InterruptedException e) {
                AppUtils.logException(e);
                Thread.currentThread().interrupt();
                // An interrupt also counts as no config; the interrupt flag is restored for the
                // caller.
                hasClientConfig = false;
            }

            if (!hasClientConfig) {
                // Tries again a day later. For example, now = 1,000,000 gives delay = 87,400,000
                // as an absolute time.
                delay = now + DateUtils.DAY_IN_MILLIS;
            } else {
				InstallTracker.recordEngagement(context, InstallEventType.CONFIG_RECEIVED);
				// A received config also triggers an install-data upload.
				InstallTracker.scheduleWork();

                final ConfigKey preinstallWaitCannotCheckSimCard = ConfigKeys.preinstallWaitTimeCannotCheckSimCard;

                final String PREFERENCE_SETUP_DATE_NO_PERMISSION = "preInstall.setup.date.noPermission";

                // Stored only once, so the wait is measured from the first run that received the
                // config, not from the latest one.
                if (!prefs.contains(PREFERENCE_SETUP_DATE_NO_PERMISSION))
                    prefs.edit().putLong(PREFERENCE_SETUP_DATE_NO_PERMISSION, now).apply();

				InstallTracker.recordEngagement(context, InstallEventType.COOL_DOWN_WITHOUT_SUBSCRIBER_ID);

                final long setupDateNoPermission = prefs.getLong(PREFERENCE_SETUP_DATE_NO_PERMISSION, 0);
                // Treated as an absolute time, since it is compared with now just below.
                delay = preinstallWaitCannotCheckSimCard.getValueObject().toTimestamp(setupDateNoPermission, false);

                // The configured wait has elapsed; otherwise the positive delay reschedules for
                // that time.
                if (delay - now <= 0) {
					InstallTracker.recordEngagement(context, InstallEventType.SUFFICIENT_INCOMING_CALLS_CHECK_SKIPPED);

					final PhoneStateRequest phoneStateRequest = new PhoneStateRequest(context);

					// the notification is only shown if this check passes
                    if (RequestChecks.isPermitted(phoneStateRequest.target)) {
                        // The flag is saved before the notification is built. Later runs stop here
                        // even if the title or text turns out to be empty.
                        prefs.edit().putBoolean("preInstall.notification.shown", true).apply();

                        delay = 0; // show notification immediately
                    } else {
                        delay = -1; // not meeting the criteria, and disabling future attempts
                    }
                }
            }
        }

        // Turns the absolute time into a relative delay for WorkManager.
        if (delay > 0) {
            delay -= System.currentTimeMillis();

			// If the target time passed while this run was working, a 2 ms delay runs the work
			// again almost at once.
			if (delay <= 0) {
				delay = 2;
			}

            final OneTimeWorkRequest refreshThreshold =
                    new OneTimeWorkRequest.Builder(PreinstallService.class)
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build();

            final Context applicationContext = RbtPlusApplication.instance.getApplicationContext();

            // REPLACE keeps at most one pending run under this name.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork("preinstall_work", ExistingWorkPolicy.REPLACE, refreshThreshold);
        } else if (delay == 0) {
			final String title = ConfigKeys.preinstallNotificationTitle.getString();
			final String text = ConfigKeys.preinstallNotificationText.getString();
			final String textLong = ConfigKeys.preinstallNotificationLongText.getString();

            // Title and text are both required; the long text is optional.
            if ((!title.isEmpty() && !text.isEmpty())) {
				final int LAUNCH_REQUEST_CODE = 0;

                final Intent launchIntent = new Intent(context, SplashActivity.class);
                launchIntent.setAction("com.altarel.mobile.android.rbtplus.PREINSTALL_NOTIFICATION");

                // On Android 12 and later a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT refreshes an existing intent
                // with the same request code.
                final PendingIntent pendingIntent = PendingIntent.getActivity(context, LAUNCH_REQUEST_CODE, launchIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) : PendingIntent.FLAG_UPDATE_CURRENT);

                final String channelId = "rbtplus.notification.channel.default";
                final String channelName = context.getString(2131952245);

                // Creating a channel whose id already exists does not add a new one, so it is safe
                // to create it on each show.
                final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);

                final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setAutoCancel(true);
                mBuilder.setOngoing(false);
                mBuilder.setSmallIcon(2131231280);
                mBuilder.setColor(ContextCompat.getColor(context, 2131100464));
                mBuilder.setContentTitle(title);
                mBuilder.setContentText(text);

                if (!textLong.isEmpty()) {
                    final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    // In expanded form the short text serves as the title and the long text as the
                    // body.
                    bigTextStyle.setBigContentTitle(text);
                    bigTextStyle.bigText(textLong);

                    mBuilder.setStyle(bigTextStyle);
                }

                // A fixed id means a repeated notify replaces the notification instead of
                // stacking.
                notificationManager.notify(R.id.preinstall_notification, mBuilder.build());

                InstallTracker.recordEngagement(context, InstallEventType.NOTIFICATION_SHOWN);

                Analytics.getInstance().getClass();
                Analytics.getInstance();
                Analytics.getInstance().getClass();
            }
        }

        return ListenableWorker.Result.success();
    }
}
