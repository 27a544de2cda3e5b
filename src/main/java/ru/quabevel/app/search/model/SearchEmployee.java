/*
 * Adapts a staff member, with the fields inherited from Employee, for the search list, showing a
 * graduate icon under the teacher filter. Tapping it opens the faces screen in MainActivity with
 * the employee's guid as its parameter, not a schedule.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.MainActivity;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.main__view.fragments_manager.FragmentType;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

public class SearchEmployee extends Employee implements IAppearsInRecyclerView {

    private static final long serialVersionUID = 1000000000000000000L;

    @Override
    public int getIcon() {
        return R.drawable.icon_graduate_circle;
    }

    /**
     * Вот это мы уже с фрагментом взаимодействуем!
     */
    @Override
    public void onClick(Fragment fragment) {
        // A detached fragment gives a null activity here, and the null check below then ignores
        // the tap.
        MainActivity mainActivityContext = (MainActivity) fragment.getActivity();

        Map<FragmentParamKey, String> params = new HashMap<>();
        params.put(FragmentParamKey.EMPLOYEE_ID, getGuid());

        if (mainActivityContext != null) mainActivityContext.setFragment(
                FragmentType.FACES,
                params
        );
    }

    @Override
    public Filters getFilter() {
        return Filters.TEACHER;
    }

}
