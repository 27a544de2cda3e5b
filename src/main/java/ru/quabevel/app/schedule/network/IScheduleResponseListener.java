/*
 * Callback for a schedule request: a parsed week with its date, or the failed ScheduleDto.
 */
package ru.quabevel.app.schedule.network;

import java.time.LocalDate;

import ru.quabevel.app.schedule.model.WeekSchedule;

public interface IScheduleResponseListener {
    void onResponseSuccess(WeekSchedule schedule, LocalDate date);

    void onResponseFailure(ScheduleDto failedDto);
}
