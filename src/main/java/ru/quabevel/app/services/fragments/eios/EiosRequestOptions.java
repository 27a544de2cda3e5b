/*
 * Request options for the /v1/eios path, carrying the token header taken from the context.
 */
package ru.quabevel.app.services.fragments.eios;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class EiosRequestOptions extends RequestOptions {

    public EiosRequestOptions(Context context) {
        setTokenHeader(context);
        addPath("/v1/eios");
    }
}
