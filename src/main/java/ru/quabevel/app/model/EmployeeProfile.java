/*
 * Holds one employee record as Gson reads it from JSON, with each snake_case key bound to a
 * camelCase field by @SerializedName; Lombok @Data supplies the getters, setters, equals, hashCode
 * and toString.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class EmployeeProfile implements Serializable {
    /**
     * This is a primitive int, so JSON without an id key leaves it at 0.
     */
    private int id;

    @SerializedName("user_document_number")
    private String userDocumentNumber;

    private String login;

    @SerializedName("teams_link")
    private String teamsLink;

    @SerializedName("profile_type")
    private String profileType;

    @SerializedName("type_of_work")
    private String typeOfWork;

    @SerializedName("job_title")
    private String jobTitle;

    @SerializedName("type_science")
    private String typeScience;

    @SerializedName("science_grade")
    private String scienceGrade;

    @SerializedName("departament_id")
    private String departmentId;

    /**
     * This is a wrapper Boolean, so it stays null when the key is absent, and Lombok names its
     * accessors getIsManager and setIsManager.
     */
    @SerializedName("is_manager")
    private Boolean isManager;

    @SerializedName("room")
    private String room;

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("guid")
    private String guid;
}
