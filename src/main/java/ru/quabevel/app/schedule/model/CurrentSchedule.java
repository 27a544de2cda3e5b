/*
 * Pairs a WeekSchedule with the LocalDate it belongs to, in a mutable holder whose setters can
 * replace either value after construction; neither the constructor nor the setters check for null.
 */
package ru.quabevel.app.schedule.model;

import java.time.LocalDate;

public class CurrentSchedule {
    private WeekSchedule schedule;
    private LocalDate localDate;

    public void setLocalDate(LocalDate localDate) {
        this.localDate = localDate;
    }

    public void setSchedule(WeekSchedule schedule) {
        this.schedule = schedule;
    }

    public CurrentSchedule(WeekSchedule schedule, LocalDate localDate) {
        this.schedule = schedule;
        this.localDate = localDate;
    }

    public WeekSchedule getSchedule() {
        return schedule;
    }

    public LocalDate getLocalDate() {
        return localDate;
    }
}
