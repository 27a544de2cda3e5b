/*
 * Describes a study group found by search and shown as a row in the search list. Gson fills its
 * fields from the JSON keys named in the annotations, and Lombok generates the accessors,
 * including the getId used below. Tapping the row makes onClick ask the hosting MainActivity to
 * open the schedule screen for this group, passing its id and the group schedule type.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

@Data
public class Group implements IAppearsInRecyclerView, Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    String id;

    String name;

    @SerializedName("profile_study")
    String studyProfile;

    @SerializedName("qualification_type")
    String qualificationType;

    @SerializedName("year_of_study")
    String year;

    @SerializedName("form_of_edu")
    String educationType;

    @SerializedName("сourse")
    String course;

    @SerializedName("edu_code_id")
    String eduCodeId;

    @Override
    public int getIcon() {
        return R.drawable.icon_group;
    }

    @Override
    public void onClick(Fragment fragment) {
        // getActivity returns null when the fragment is detached, so the check below turns such a
        // tap into a no-op.
        MainActivity mainActivityContext = (MainActivity) fragment.getActivity();

        // The id is passed on as it came from JSON, and HashMap accepts null, so a missing id
        // reaches the screen as null.
        Map<FragmentParamKey, String> params = new HashMap<>();
        params.put(FragmentParamKey.SCHEDULE_ID, getId());
        params.put(FragmentParamKey.SCHEDULE_TYPE, ScheduleType.GROUP.getTypeName());

        if (mainActivityContext != null) mainActivityContext.setFragmentWithTag(
                FragmentType.SCHEDULE,
                "GROUP_SCHEDULE_TAG",
                params
        );
    }

    @Override
    public Filters getFilter() {
        return Filters.GROUP;
    }

}
