/*
 * Serializable employee record filled from JSON, with accessors, equals and hashCode generated by
 * Lombok.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import ru.quabevel.app.model.address.Auditorium;

@Data
public class Employee implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored forms readable while the class stays compatible.
     */
    private static final long serialVersionUID = 1000000000000000001L;

    private String id;
    private String guid;
    private String name;
    private String typeOfWork;
    private String jobTitle;
    private Auditorium auditorium;
    /**
     * The JSON key "typeScience" fills scienceType, while the other fields use their own names.
     */
    @SerializedName("typeScience") private String scienceType;
    private String phone;
    private String teamsLink;
    private String link;
    private String email;
    private TeacherPhoto photo;
    private String departmentName;
    private String parentDepartmentName;

}
