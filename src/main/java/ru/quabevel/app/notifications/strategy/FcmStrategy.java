/*
 * Handles push tokens through Firebase Cloud Messaging. initialize turns on automatic FCM setup.
 * getToken asks Firebase for the token asynchronously and passes a non-empty result to
 * NotificationNetworkClient.registerToken. onTokenRefresh sends a new token through updateToken.
 * Failures are only logged, so no caller learns whether registration happened.
 */
package ru.quabevel.app.notifications.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import ru.quabevel.app.notifications.NotificationNetworkClient;

public class FcmStrategy implements IPushServiceStrategy {

    private final Context context;
    private           String  TAG = "FCMStrategy";

    public FcmStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        Log.d(TAG, "FCM initialized");
    }

    @Override
    public void getToken() {
        try {
            // The token arrives later on the task's listener thread, so this method returns before
            // any registration.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        // A failed task reaches both this else branch and the failure listener
                        // below, so each adds its own log line.
                        if (task.isSuccessful() && task.getResult() != null) {
                            String token = task.getResult();
                            if (!TextUtils.isEmpty(token)) {
                                Log.d(TAG, "Получен FCM токен: " + token);
                                NotificationNetworkClient.registerToken(token);
                            } else {
                                Log.e(TAG, "FCM Token is empty");
                            }
                        } else {
                            Exception e = task.getException();
                            if (e != null) {
                                Log.e(TAG, "getToken failed", e);
                            } else {
                                Log.e(TAG, "getToken returned empty result");
                            }
                        }
                    })
                    .addOnFailureListener(e -> Log.e(TAG, "getToken failed", e));
        } catch (Exception e) {
            Log.e(TAG, "Unexpected error in getToken", e);
        }
    }

    @Override
    public void deleteToken() {
        // The returned task is not observed, so this method reports neither success nor failure.
        FirebaseMessaging.getInstance().deleteToken();
    }

    @Override
    public String getId() {
        return "fcm";
    }

    @Override
    public void onTokenRefresh(String newToken) {
        NotificationNetworkClient.updateToken(newToken);
    }
}
