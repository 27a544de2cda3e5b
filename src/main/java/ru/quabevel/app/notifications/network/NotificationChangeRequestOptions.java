/*
 * Builds a request with the token header that sends a NotificationChangeDto to the same path the
 * preferences read uses.
 */
package ru.quabevel.app.notifications.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class NotificationChangeRequestOptions extends RequestOptions {
    public NotificationChangeRequestOptions(Context context, NotificationChangeDto body) {
        setBody(body);
        setTokenHeader(context);
        addPath("/v1/notification/notifications");
    }
}
