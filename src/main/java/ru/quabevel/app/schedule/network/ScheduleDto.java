/*
 * Holds the date, element id and schedule type sent as the body of the week schedule requests. The
 * nested Date splits a LocalDate into day, month and year numbers and can rebuild it.
 */
package ru.quabevel.app.schedule.network;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Data;
import ru.quabevel.app.schedule.model.ScheduleType;

@Data
@AllArgsConstructor
public class ScheduleDto {
    private Date date;
    private String elementId;
    private ScheduleType scheduleType;

    public ScheduleDto(Date date) {
        this.date = date;
    }

    @Data
    public static class Date {
        private int day;
        private int month;
        private int year;

        public Date(LocalDate date) {
            this.day = date.getDayOfMonth();
            // getValue numbers months from 1, so March is stored as 3.
            this.month = date.getMonth().getValue();
            this.year = date.getYear();
        }

        /**
         * LocalDate.of throws DateTimeException if the fields do not form a real date, for example
         * day 31 with month 2.
         */
        public LocalDate getLocalDate() {
            return LocalDate.of(year, month, day);
        }
    }
}
