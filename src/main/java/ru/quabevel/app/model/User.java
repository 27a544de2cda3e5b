/*
 * Carries one user's fields as Gson reads them, with the user_id and id_group keys bound by
 * @SerializedName; the photo is a nested TeacherPhoto and the type is parsed through UserType's
 * labels.
 */
package ru.quabevel.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class User implements Serializable {
    private static final long serialVersionUID = 1000000000000000020L;

    @SerializedName("user_id")
    private String userId;
    private String extra;
    private String token;
    @SerializedName("id_group")
    private String groupId;
    private String login;
    private String pass;
    private TeacherPhoto userPhoto;
    private UserType profileType;
    /**
     * For a primitive boolean, Lombok drops the "is" prefix, giving isGuest() and
     * setGuest(boolean).
     */
    private boolean isGuest;

    public User(String userId, String extra, String token, String groupId, String login, String pass, TeacherPhoto userPhoto, UserType profileType, boolean isGuest) {
        this.userId = userId;
        this.extra = extra;
        this.token = token;
        this.groupId = groupId;
        this.login = login;
        this.pass = pass;
        this.userPhoto = userPhoto;
        this.profileType = profileType;
        this.isGuest = isGuest;
    }
}
