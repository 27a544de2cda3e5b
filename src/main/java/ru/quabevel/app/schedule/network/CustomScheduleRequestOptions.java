package ru.quabevel.app.schedule.network;

import android.content.Context;

import ru.quabevel.app.network.RequestOptions;

/**
 * Request for another element's week schedule: the ScheduleDto body is sent with the stored token
 * to the week-by-post path, where ScheduleRequestOptions uses the own-schedule path.
 */
public class CustomScheduleRequestOptions extends RequestOptions {
    public CustomScheduleRequestOptions(ScheduleDto scheduleDto, Context context) {
        setBody(scheduleDto);
        setTokenHeader(context);
        addPath("/v1/schedule/week-by-post");
    }
}
