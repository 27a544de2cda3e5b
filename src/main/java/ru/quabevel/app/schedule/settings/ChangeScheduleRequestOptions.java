/*
 * Builds the request that switches the user's schedule: the type-and-name body, the stored token
 * header and the change-my path.
 */
package ru.quabevel.app.schedule.settings;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class ChangeScheduleRequestOptions extends RequestOptions {
    public ChangeScheduleRequestOptions(ChangeScheduleDto changeScheduleDto, Context context) {
        this.setBody(changeScheduleDto);
        this.setTokenHeader(context);
        this.addPath("/v1/schedule/change-my");
    }
}
