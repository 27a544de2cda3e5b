/*
 * Holds a lesson's type, number and time string, with accessors generated by Lombok.
 */
package ru.quabevel.app.schedule.model;

import lombok.Data;

@Data
public class LessonDetails {
    private
    String type;
    private
    int number;
    private
    String time;
}
