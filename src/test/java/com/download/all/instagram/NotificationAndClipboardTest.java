/*
 * Covers two background paths. MessagingService turns a data message into a notification, and
 * tapping that notification opens SplashPage, which moves on to MainActivity. DataCopyService
 * reacts to clipboard changes by loading post links into history. msg builds each message from
 * key/value pairs, and results are read from NotificationManager, the saved intents and the
 * PrefsUtils history.
 */
package com.download.all.instagram;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.download.all.instagram.firebase.MessagingService;
import com.download.all.instagram.service.DataCopyService;
import com.download.all.instagram.stub.PostServer;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.ui.spalsh.SplashPage;
import com.download.all.instagram.utils.PrefsUtils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationAndClipboardTest {

    /**
     * The arguments alternate key and value, so msg("title", "Hi") adds one data entry and msg()
     * builds a message with no data.
     */
    private static RemoteMessage msg(String... kv) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("x@gcm.googleapis.com");
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        return b.build();
    }

    @Test
    public void pushNotificationOpensSplashThenMain() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with no data posts no notification.
        service.onMessageReceived(msg());
        assertEquals(0, shadowOf(nm).size());
        service.onMessageReceived(msg("title", "Hi", "message", "New post"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals("Hi", shadowOf(n).getContentTitle());
        assertEquals("New post", shadowOf(n).getContentText());
        // An empty title falls back to app_name. The count stays at 1, so the new notification
        // replaces the earlier one rather than adding a second.
        service.onMessageReceived(msg("title", "", "message", "Two"));
        assertEquals(1, shadowOf(nm).size());
        n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.app_name), shadowOf(n).getContentTitle());

        // The content PendingIntent's saved intent targets SplashPage. Setting up SplashPage with
        // that intent starts MainActivity and finishes the splash.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashPage.class.getName(), open.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashPage.class, open).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void copiedPostLinkIsLoadedIntoHistory() {
        AppRule.launch();
        // The service is set up after the launch and before either clip changes, so it sees both
        // clips.
        Robolectric.setupService(DataCopyService.class);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/tv/NotAPost/"));
        cm.setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/SunsetPic01/"));
        AppRule.idle();
        // The /tv/ link is never requested, while the /p/ link copied after it becomes the first
        // history entry.
        assertEquals(0, PostServer.requestCount("/tv/NotAPost/"));
        assertEquals("https://www.instagram.com/p/SunsetPic01/", PrefsUtils.getInstance().getHistoryItems().get(0).getUrl());
    }
}
