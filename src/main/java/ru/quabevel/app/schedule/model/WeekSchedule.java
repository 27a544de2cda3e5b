package ru.quabevel.app.schedule.model;

import lombok.Data;

@Data
public class WeekSchedule {
    private String scheduleName;
    private int weekNumber;
    private WeekType weekType;
    private boolean isSession;
    private WeekScheduleDetails schedule;

    /**
     * True if any day has a lesson. A null schedule or null day array throws here.
     */
    public boolean hasLessons() {
        for (Lesson[] lessons :
                schedule.getLessonsList()) {
            if (lessons.length > 0) {
                return true;
            }
        }
        return false;
    }
}
