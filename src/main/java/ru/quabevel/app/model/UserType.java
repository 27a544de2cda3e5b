/*
 * Maps four JSON profile-type labels, written in Russian, onto constants through Gson's
 * @SerializedName.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

public enum UserType {
    @SerializedName("Студент")
    STUDENT,
    @SerializedName("Сотрудник")
    EMPLOYEE,
    @SerializedName("Преподаватель")
    TEACHER,
    @SerializedName("Аспирант")
    GRADUATE
}
