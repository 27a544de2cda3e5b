/*
 * Configures a request for the faces-by-name endpoint, setting the token header from the context
 * and then adding the employee path.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class FacesByNameRequestOptions extends RequestOptions {

    public FacesByNameRequestOptions(Context context) {
        super();

        setTokenHeader(context);
        addPath("/v1/faces/employee");
    }

}
