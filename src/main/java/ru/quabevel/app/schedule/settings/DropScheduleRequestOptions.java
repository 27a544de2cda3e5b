/*
 * Builds the bodyless, token-carrying request to the drop-custom path, which the presenter sends
 * as PATCH.
 */
package ru.quabevel.app.schedule.settings;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class DropScheduleRequestOptions extends RequestOptions {
    public DropScheduleRequestOptions(Context context) {
        this.setTokenHeader(context);
        this.addPath("/v1/schedule/drop-custom");
    }
}
