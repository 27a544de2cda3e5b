/*
 * Request options for the current user's grades: adds the /v1/user/grades path and calls
 * setTokenHeader with the context.
 */
package ru.quabevel.app.services.fragments.grade_book;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class GradeBookOptions extends RequestOptions {
    public GradeBookOptions(Context context) {
        addPath("/v1/user/grades");
        setTokenHeader(context);
    }
}
