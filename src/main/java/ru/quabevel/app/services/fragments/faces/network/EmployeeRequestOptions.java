/*
 * Request options for fetching one employee: calls setTokenHeader with the context and appends the
 * given id to the employees path.
 */
package ru.quabevel.app.services.fragments.faces.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class EmployeeRequestOptions extends RequestOptions {
    public EmployeeRequestOptions(Context context, String id) {
        setTokenHeader(context);
        addPath("/v1/faces/employees/" + id);
    }
}
