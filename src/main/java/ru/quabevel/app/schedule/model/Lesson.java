/*
 * Gson fills this lesson record from the schedule JSON, and Lombok @Data supplies its accessors,
 * equals and hashCode; the JSON keys "room" and "lesson" fill auditorium and lessonDetails.
 */
package ru.quabevel.app.schedule.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import ru.quabevel.app.model.address.Auditorium;

@Data
public class Lesson {
    private
    String[] groups;
    private
    Teacher[] teachers;
    private
    int weekType;
    private
    int weekDay;
    private
    int weekNumber;
    private
    String subjectName;
    @SerializedName("room")
    private
    Auditorium auditorium;
    @SerializedName("lesson")
    private
    LessonDetails lessonDetails;
}
