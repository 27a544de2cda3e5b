/*
 * A subject returned by search, holding its name and its teachers both as ids and as full Employee
 * objects, and shown with a book icon under the discipline filter.
 */
package ru.quabevel.app.search.model;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import ru.quabevel.app.R;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.search.Filters;
import ru.quabevel.app.search.IAppearsInRecyclerView;

@Data
public class Subject implements IAppearsInRecyclerView, Serializable {

    private static final long serialVersionUID = 1000000000000000000L;

    String name;

    @SerializedName("employee_id")
    int[] employeeIds;

    @SerializedName("employee")
    Employee[] employees;

    @Override
    public int getIcon() {
        return R.drawable.icon_book;
    }

    /**
     * Nothing happens when a subject row is tapped.
     */
    @Override
    public void onClick(Fragment fragment) {

    }

    @Override
    public Filters getFilter() {
        return Filters.DISCIPLINE;
    }

}
