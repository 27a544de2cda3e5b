/*
 * A search result that points at a teacher's schedule rather than at the teacher's profile,
 * holding only an id and a name set through plain setters. Tapping it opens the schedule screen in
 * MainActivity with the teacher schedule type and the "EMPLOYEE_SCHEDULE_TAG" tag. It is listed
 * with a date icon under the date filter.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

public class SearchEmployeeSchedule implements IAppearsInRecyclerView, Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    String id;

    String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public void onClick(Fragment fragment) {
        // As in the other result types, a detached fragment yields a null activity and the tap is
        // then ignored.
        MainActivity mainActivityContext = (MainActivity) fragment.getActivity();

        Map<FragmentParamKey, String> params = new HashMap<>();
        params.put(FragmentParamKey.SCHEDULE_ID, getId());
        params.put(FragmentParamKey.SCHEDULE_TYPE, ScheduleType.TEACHER.getTypeName());

        if (mainActivityContext != null) mainActivityContext.setFragmentWithTag(
                FragmentType.SCHEDULE,
                "EMPLOYEE_SCHEDULE_TAG",
                params
        );
    }

    @Override
    public Filters getFilter() {
        return Filters.DATE;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_date;
    }

}
