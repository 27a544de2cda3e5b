/*
 * Builds the request for the user's own week schedule: a ScheduleDto body, the stored token header
 * and the my-week path.
 */
package ru.quabevel.app.schedule.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

public class ScheduleRequestOptions extends RequestOptions {

    public ScheduleRequestOptions(ScheduleDto scheduleDto, Context context) {
        setBody(scheduleDto);
        setTokenHeader(context);
        this.addPath("/v1/schedule/my-week");
    }
}
