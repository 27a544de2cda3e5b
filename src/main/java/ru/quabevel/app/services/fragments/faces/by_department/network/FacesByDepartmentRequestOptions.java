/*
 * Configures a request for the faces-by-department endpoint: the path is added, then the token
 * header is set from the given context.
 */
package ru.quabevel.app.services.fragments.faces.by_department.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class FacesByDepartmentRequestOptions extends RequestOptions {

    public FacesByDepartmentRequestOptions(Context context) {
        super();
        addPath("/v1/faces/department");
        setTokenHeader(context);
    }

}
