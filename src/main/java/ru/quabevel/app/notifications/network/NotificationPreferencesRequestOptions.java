/*
 * Builds a request with the token header and no body set, for the notifications path the change
 * request shares.
 */
package ru.quabevel.app.notifications.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class NotificationPreferencesRequestOptions extends RequestOptions {
    public NotificationPreferencesRequestOptions(Context context) {
        setTokenHeader(context);
        addPath("/v1/notification/notifications");
    }
}
