/*
 * One mark as read by Gson: SerializedName maps JSON keys such as "semestr" and "cours" onto these
 * fields, and Lombok generates the getters that GradeBook sorts by.
 */
package ru.quabevel.app.services.fragments.grade_book.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class Mark {

    @SerializedName("id")
    private int id;
    @SerializedName("semestr")
    private String semester;
    @SerializedName("cours")
    private String course;
    @SerializedName("nameSubject")
    private String subjectName;
    @SerializedName("nameTeacher")
    private String teacherName;
    @SerializedName("typeGrade")
    private String gradeType;
    private String grade;
}
