/*
 * A room found by search, filled by Gson and given accessors by Lombok, that carries its building
 * both as the numeric "building_id" and as a nested Building object. It appears in the list with a
 * location icon under the location filter. Tapping it opens the schedule screen in MainActivity
 * for this room's id, with the room schedule type and the "ROOM_SCHEDULE_TAG" tag.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import ru.quabevel.app.R;
import ru.quabevel.app.model.address.Building;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.schedule.model.ScheduleType;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

@Data
public class StudyRoom implements IAppearsInRecyclerView, Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    String id;

    String name;

    /**
     * As an int this field is 0 when the JSON has no building_id, while building stays null.
     */
    @SerializedName("building_id")
    int buildingId;

    Building building;

    @Override
    public int getIcon() {
        return R.drawable.icon_location_large;
    }

    @Override
    public void onClick(Fragment fragment) {
        MainActivity mainActivityContext = (MainActivity) fragment.getActivity();

        Map<FragmentParamKey, String> params = new HashMap<>();
        params.put(FragmentParamKey.SCHEDULE_ID, getId());
        params.put(FragmentParamKey.SCHEDULE_TYPE, ScheduleType.ROOM.getTypeName());

        if (mainActivityContext != null) mainActivityContext.setFragmentWithTag(
                FragmentType.SCHEDULE,
                "ROOM_SCHEDULE_TAG",
                params
        );
    }

    @Override
    public Filters getFilter() {
        return Filters.LOCATION;
    }

}
