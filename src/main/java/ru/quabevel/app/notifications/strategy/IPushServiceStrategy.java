/*
 * Lets PushServiceFactory swap FCM and HCM token handling for each device.
 */
package ru.quabevel.app.notifications.strategy;

public interface IPushServiceStrategy {

    void initialize();

    void getToken();

    void deleteToken();

    String getId();

    void onTokenRefresh(String newToken);
}
