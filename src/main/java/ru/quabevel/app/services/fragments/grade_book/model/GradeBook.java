/*
 * Holds a grade book read through Gson, with marks grouped into inner lists that sortGrades orders
 * by semester.
 */
package ru.quabevel.app.services.fragments.grade_book.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import lombok.Data;

@Data
public class GradeBook {

    @SerializedName("fullname")
    private String fullName;
    private String profileType;
    private String typeScience;
    private List<List<Mark>> grades;

    public void sortGrades() {
        if (grades == null) return;

        // Each group is keyed by the semester string of its first mark, compared as text; a null
        // or empty group, or a null semester, gives a null key that sorts first, e.g. an empty
        // group comes before one whose first mark has semester "1".
        this.grades.sort(Comparator.comparing(
                list -> Optional.ofNullable(list)
                        .filter(l -> !l.isEmpty())
                        .map(l -> l.get(0))
                        .map(Mark::getSemester)
                        .orElse(null),
                Comparator.nullsFirst(Comparator.naturalOrder())
        ));
    }
}
