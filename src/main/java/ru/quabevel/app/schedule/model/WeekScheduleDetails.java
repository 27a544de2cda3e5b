/*
 * Holds each day's lessons, which Gson fills from the three-letter key in that field's annotation;
 * getLessonsList returns them in Monday-to-Sunday order, and WeekSchedule.hasLessons scans that
 * for a non-empty day.
 */
package ru.quabevel.app.schedule.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class WeekScheduleDetails {
    @SerializedName("mon")
    Lesson[] monday;
    @SerializedName("thu")
    Lesson[] tuesday;
    @SerializedName("wen")
    Lesson[] wednesday;
    @SerializedName("thr")
    Lesson[] thursday;
    @SerializedName("fri")
    Lesson[] friday;
    @SerializedName("sat")
    Lesson[] saturday;
    @SerializedName("sun")
    Lesson[] sunday;

    public Lesson[][] getLessonsList() {
        return new Lesson[][]{monday, tuesday, wednesday, thursday, friday, saturday, sunday};
    }
}
