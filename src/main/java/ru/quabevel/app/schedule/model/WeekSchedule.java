package ru.quabevel.app.schedule.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class WeekSchedule {
    private String scheduleName;
    private int weekNumber;
    private WeekType weekType;
    private boolean isSession;
    /** Written under the feed's key, so that the cached copy reads back through WeekScheduleDeserializer. */
    @SerializedName("payload")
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
