/*
 * Handles Huawei push callbacks the same way as the Firebase service: each incoming message
 * becomes a local notification and each new token is logged and passed to NotificationCoordinator.
 */
package ru.quabevel.app.notifications.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Map;

import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationUtils;

public class CustomHuaweiMessagingService extends HmsMessageService {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification notification = message.getNotification();

        Map<String, String> data = message.getDataOfMap();

        // A "title" entry in the data map takes precedence; otherwise the notification part's
        // title is used, or an empty string if there is no notification part.
        String title = data.getOrDefault("title", notification != null ? notification.getTitle() : "");
        // Body is picked by the same rule.
        String body = data.getOrDefault("body", notification != null ? notification.getBody() : "");


        NotificationUtils.sendNotification(this, title, body);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("HCM_TOKEN", "Новый HCM токен: " + token);

        NotificationCoordinator.onTokenRefresh(token);
    }
}
