/*
 * Presents a student as a search list row, reusing the Employee fields, with a user icon under the
 * student filter.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ru.quabevel.app.R;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

public class SearchStudent extends Employee implements IAppearsInRecyclerView, Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    @Override
    public int getIcon() {
        return R.drawable.icon_user_circle;
    }

    /**
     * The body is empty, so tapping a student row opens nothing.
     */
    @Override
    public void onClick(Fragment fragment) {
    }

    @Override
    public Filters getFilter() {
        return Filters.STUDENT;
    }

}
