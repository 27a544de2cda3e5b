/*
 * Department employee data that Gson fills from JSON, holding the department, its parent and its
 * employee list.
 */
package ru.quabevel.app.services.fragments.faces.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import ru.quabevel.app.model.Employee;

@Data
public class DepartmentEmployees {
    private Department department;
    private Department parentDepartment;
    private List<Employee> employees;

    /**
     * Gson reads this field from the JSON key parent_department_id; the other fields are read
     * under their own names.
     */
    @SerializedName("parent_department_id")
    private String parentDepartmentId;
}
