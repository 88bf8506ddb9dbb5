/*
 * Receives Firebase Cloud Messaging callbacks and turns data messages into a local notification
 * that opens SplashPage when tapped. When the data payload has entries, Gson converts the string
 * map to a JSON tree and then into NotifyData, which sendNotification uses for the title and text.
 * Every notification uses ID 0 and is cancelled before it is posted, so at most one notification
 * from this service is shown at a time. A refreshed token is logged and handed to
 * sendRegistrationToServer.
 */
package com.download.all.instagram.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.download.all.instagram.R;
import com.download.all.instagram.ui.spalsh.SplashPage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class MessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        System.out.println("From::::::::" + remoteMessage.getData());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            System.out.println("Message::::::::" + remoteMessage.getData());
            Gson gson = new Gson();
            // Each payload key becomes a JSON property. Gson fills the title and message fields by
            // name, ignores other keys, and leaves a field null when its key is absent.
            JsonElement jsonElement = gson.toJsonTree(remoteMessage.getData());
            NotifyData notifyData = gson.fromJson(jsonElement, NotifyData.class);
            System.out.println("Message" + notifyData);
            sendNotification(notifyData);

            // Runs after the notification has been posted, and only for messages whose data
            // payload has entries.
            scheduleJob();

        }

        // A notification payload is only logged here; no notification is built from it.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param data FCM message body received.
     */
    private void sendNotification(NotifyData data) {
        // CLEAR_TOP makes a tap return to an existing SplashPage instance, clearing the activities
        // above it, instead of stacking a new copy on top.
        Intent intent = new Intent(this, SplashPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means this pending intent can be sent only once; every notification uses
        // request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(TextUtils.isEmpty(data.title) ? getString(R.string.app_name) : data.title)
                        .setContentText(data.message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Because the ID is always 0, the previous notification is removed before the new one
        // replaces it.
        notificationManager.cancel(0);
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
