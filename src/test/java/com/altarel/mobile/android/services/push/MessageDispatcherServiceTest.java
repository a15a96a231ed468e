/*
 * Checks how the push service turns incoming data messages into system notifications and where it
 * stores a new push token. A message with the "pw_msg" key is shown with its "header" as title and
 * its "title" as text, while a silent message and one without that key post nothing. The service
 * comes up through Robolectric, and posted notifications are read back from the shadow of the
 * application's notification manager.
 */
package com.altarel.mobile.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message of the campaign format becomes a notification; others and silent ones don't. */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherServiceTest {

    /**
     * Robolectric.setupService runs the service's creation lifecycle, and JUnit builds a new test
     * instance per test, so each test starts with its own service.
     */
    private final MessageDispatcherService service = Robolectric.setupService(MessageDispatcherService.class);

    private NotificationManager notifications() {
        // The Robolectric shadow of this manager records every notification posted through it,
        // which is how the tests see what the service showed.
        return (NotificationManager) RbtPlusApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageIsShownWithItsHeaderAsTitleAndItsTitleAsText() {
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("pw_msg", "1").addData("header", "New tones").addData("title", "Hear them now").addData("l", "rbtplus://shop").build());
        // get(0) throws when nothing was posted, so this line fails the test if the message showed
        // no notification at all.
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New tones", shadowOf(notification).getContentTitle());
        assertEquals("Hear them now", shadowOf(notification).getContentText());
    }

    @Test
    public void silentAndForeignMessagesShowNothing() {
        // Both messages are sent before the single check, so a notification from either one fails
        // it: the first has the marker but is silent, the second has no "pw_msg" key.
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("pw_msg", "1").addData("pw_silent", "true").addData("title", "x").build());
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("title", "x").build());
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void aNewTokenIsKeptForTheInstallLog() {
        service.onNewToken("token-1");
        // The null default makes the check fail if the token was never written under "pushId" in
        // the "referralSource" preferences.
        assertEquals("token-1", RbtPlusApplication.instance.getSharedPreferences("referralSource", 0).getString("pushId", null));
    }
}
