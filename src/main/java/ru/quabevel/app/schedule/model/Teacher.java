/*
 * Holds teacher data that Gson maps by field name, with accessors and equality generated by
 * Lombok.
 */
package ru.quabevel.app.schedule.model;

import lombok.Data;
import ru.quabevel.app.model.TeacherPhoto;

@Data
public class Teacher {
    private
    String guid;
    private
    String fullname;
    private
    String jobTitle;
    private
    TeacherPhoto photo;
}
