/*
 * Sets up a request to the user profiles path that carries the token header built from the given
 * context.
 */
package ru.quabevel.app.profile.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class ProfileRequestOptions extends RequestOptions {

    public ProfileRequestOptions(Context context) {
        super.addPath("/v1/user/profiles");
        super.setTokenHeader(context);
    }

}
