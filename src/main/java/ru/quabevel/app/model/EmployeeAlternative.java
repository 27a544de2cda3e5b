/*
 * Second employee shape with a short name and an array of profiles, made Serializable with Lombok
 * accessors.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class EmployeeAlternative implements Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    private String guid;
    private String name;
    /**
     * The JSON key is all lowercase ("shortname"), unlike the field name.
     */
    @SerializedName("shortname") private String shortName;
    private TeacherPhoto photo;
    private String website;
    private String phone;
    private String mail;
    private EmployeeProfile[] profiles;
}
