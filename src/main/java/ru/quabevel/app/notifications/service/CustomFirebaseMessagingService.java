/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message is shown as a local
 * notification through NotificationUtils, and each new token is logged and passed to
 * NotificationCoordinator.
 */
package ru.quabevel.app.notifications.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationUtils;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification notification = message.getNotification();

        Map<String, String> data = message.getData();

        // A "title" key in the data map wins; without it the notification part's title is used, or
        // an empty string when the message has no notification part.
        String title = data.getOrDefault("title", notification != null ? notification.getTitle() : "");
        // Body is picked by the same rule.
        String body = data.getOrDefault("body", notification != null ? notification.getBody() : "");


        NotificationUtils.sendNotification(this, title, body);
    }

    @Override
    public void onNewToken(@NonNull String fcmToken) {
        Log.d("FCM_TOKEN", "Новый FCM токен: " + fcmToken);

        NotificationCoordinator.onTokenRefresh(fcmToken);
    }
}
