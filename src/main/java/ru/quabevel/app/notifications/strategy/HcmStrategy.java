/*
 * Handles push tokens through Huawei Mobile Services. getToken reads the app id from the
 * AppGallery Connect config, requests an HCM token and registers a non-empty one with
 * NotificationNetworkClient. deleteToken removes the token held by NotificationCoordinator. Each
 * token call runs on a new plain thread, so results arrive off the main thread and callers get no
 * completion signal.
 */
package ru.quabevel.app.notifications.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import ru.quabevel.app.notifications.NotificationCoordinator;
import ru.quabevel.app.notifications.NotificationNetworkClient;

public class HcmStrategy implements IPushServiceStrategy {

    private final Context context;
    private String TAG = "HcmStrategy";

    public HcmStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        // initialize already requests a token here, and PushServiceFactory.initialize calls
        // getToken afterwards, so startup on a Huawei device starts two token requests.
        getToken();
        Log.d(TAG, "HCM initialized");
    }

    @Override
    public void getToken() {
        // HmsInstanceId.getToken blocks while it contacts the service, so it has to run off the
        // main thread.
        new Thread(() -> {
            try {
                AGConnectOptions options = new AGConnectOptionsBuilder().build(context);
                String appId = options.getString("client/app_id");

                String token = HmsInstanceId.getInstance(context)
                        .getToken(appId, "HCM");

                // An empty token is dropped silently, with no log and no registration.
                if (!TextUtils.isEmpty(token)) {
                    Log.d(TAG, "Получен HCM токен: " + token);
                    NotificationNetworkClient.registerToken(token);
                }
            } catch (ApiException e) {
                Log.e(TAG, "Token error", e);
            }
        }).start();
    }

    @Override
    public void deleteToken() {
        new Thread(() -> {
            try {
                // The token deleted is the one NotificationCoordinator has stored, not one fetched
                // by this class.
                HmsInstanceId.getInstance(context)
                        .deleteToken(NotificationCoordinator.getStoredToken());
            } catch (ApiException e) {
                Log.e(TAG, "Delete token error", e);
            }
        }).start();
    }

    @Override
    public String getId() {
        return "huawei";
    }

    @Override
    public void onTokenRefresh(String newToken) {
        Log.d(TAG, "HCM token refreshed: " + newToken);
        NotificationNetworkClient.updateToken(newToken);
    }
}
