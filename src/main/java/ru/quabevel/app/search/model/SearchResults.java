/*
 * Holds the three result lists of a search response as Gson maps them: "employees" goes to
 * facesEmployees, "rooms" to studyRooms, and "groups" by the field name.
 */
package ru.quabevel.app.search.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SearchResults {

    @SerializedName("employees")
    SearchEmployee[] facesEmployees;

    Group[] groups;

    @SerializedName("rooms")
    StudyRoom[] studyRooms;

    /**
     * The arrays are stored as given, and a list whose key is absent from the JSON stays null.
     */
    public SearchResults(SearchEmployee[] facesEmployees, Group[] groups, StudyRoom[] studyRooms) {
        this.facesEmployees = facesEmployees;
        this.groups = groups;
        this.studyRooms = studyRooms;
    }

    public SearchEmployee[] getFacesEmployees() {
        return facesEmployees;
    }

    public Group[] getGroups() {
        return groups;
    }

    public StudyRoom[] getStudyRooms() {
        return studyRooms;
    }
}
