/*
 * Builds a request with the token header that sends a TokenDto to the notification token path.
 */
package ru.quabevel.app.notifications.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class TokenRequestOptions extends RequestOptions {
    public TokenRequestOptions(Context context, TokenDto body) {
        setBody(body);
        setTokenHeader(context);
        addPath("/v1/notification/token");
    }
}
