/*
 * Receives Firebase Cloud Messaging messages and turns qualifying data payloads into a status-bar
 * notification; it also stores refreshed device tokens. onMessageReceived filters on the "pw_msg"
 * and "pw_silent" flags. It then builds an intent from the "l" link or the home screen, wraps it
 * in a PendingIntent and posts it on a channel named from a string resource. onNewToken saves the
 * token in the "referralSource" preferences under "pushId" and then schedules install tracking
 * work.
 */
package com.altarel.mobile.android.services.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.altarel.mobile.android.analytics.install.InstallTracker;
import com.altarel.mobile.android.rbtplus.R;
import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.HomeActivity;

import java.util.Locale;
import java.util.Map;


public class MessageDispatcherService extends FirebaseMessagingService {

  @Override
  public final void onMessageReceived(RemoteMessage message) {
    // The string entries of the message, without the reserved keys
    Map<String, String> data = message.getData();
    if (data.isEmpty()) {
      return;
    }
    // Only a "pw_msg" value of exactly "1" passes, so a missing key or "true" is skipped.
    if (!"1".equals(data.get("pw_msg"))) {
      Log.i(
          "RbtPlus-MsgDispatch",
          "Got a message which does not seem to be a push notification message, skip showing the notification");
      return;
    } else {
      String silent = (String) data.get("pw_silent");
      // The silent check accepts only "1" or "true"; any other value, such as "0", still shows the
      // notification.
      if (silent != null && ("1".equals(silent) || "true".equals(silent))) {
        Log.i(
            "RbtPlus-MsgDispatch",
            "Received a silent push notification message, skip showing the notification");
        return;
      }
    }
    String title, message1, link;
    // The "header" entry becomes the notification title and the "title" entry its body text;
    // either may be null.
    title = (String) data.get("header");
    message1 = (String) data.get("title");
    link = (String) data.get("l");

    Intent notificationIntent;

    // A non-empty "l" link opens whatever activity handles that URI; otherwise the intent targets
    // HomeActivity explicitly.
    if (!TextUtils.isEmpty(link)) {
      notificationIntent = new Intent();
      notificationIntent.setData(Uri.parse(link));
    } else {
      notificationIntent = new Intent(this, HomeActivity.class);
    }

    notificationIntent.setAction("android.intent.action.VIEW");
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    PendingIntent pendingIntent = null;
    // API 31 and later require a mutability flag; with request code 0, FLAG_UPDATE_CURRENT updates
    // a matching earlier PendingIntent instead of creating another.
    if (Build.VERSION.SDK_INT >= 31) {
      pendingIntent =
          PendingIntent.getActivity(
              this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent =
          PendingIntent.getActivity(
              this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    String channelName = getString(R.string.default_notifications_channel_name);
    // A name of " General Alerts " gives the prefix plus "general alerts"; Locale.ROOT keeps the
    // id the same whatever the device language.
    String channelId = "pushwoosh_" + channelName.trim().toLowerCase(Locale.ROOT);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
    builder.setContentIntent(pendingIntent);
    builder.setContentTitle(title);
    builder.setContentText(message1);
    builder.setAutoCancel(true);
    builder.setSmallIcon(R.drawable.ic_stat_status_bar);
    builder.setColor(ContextCompat.getColor(this, R.color.default_notifications_accent_color));
    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    bigTextStyle.bigText(message1);
    builder.setStyle(bigTextStyle);
    // Creating a channel that already exists is allowed and keeps the settings the user has
    // changed.
    NotificationChannel channel =
        new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
        channel);
    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(R.id.app_notification_id,
        builder.build());
  }

  @Override
  public final void onNewToken(String deviceToken) {
    RbtPlusApplication context = RbtPlusApplication.instance;
    SharedPreferences settings =
        context.getSharedPreferences("referralSource", Context.MODE_PRIVATE);
    // apply() writes in the background, so this method returns without waiting for the disk.
    settings.edit().putString("pushId", deviceToken).apply();

    InstallTracker.scheduleWork();
  }
}
