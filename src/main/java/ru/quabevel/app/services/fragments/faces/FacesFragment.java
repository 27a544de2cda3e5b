/*
 * Shows a two-tab swipe screen of employee lists, one by last name and one by department, and
 * opens a bottom sheet with one employee's details when an employee id is in its arguments.
 * newInstance puts the id into the argument bundle and onCreate reads it back into employeeId.
 * onCreateView builds both tab fragments, gives each its presenter, then calls showEmployeeInfo.
 * That method passes the id to FacesFragmentPresenter, whose network callbacks return to
 * onResponseSuccess or onResponseFailure.
 */
package ru.quabevel.app.services.fragments.faces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.logging.Logger;

import ru.quabevel.app.R;
import ru.quabevel.app.main__view.fragments_manager.FragmentParamKey;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.services.fragments.faces.bottom_sheet.FacesBottomSheet;
import ru.quabevel.app.services.fragments.faces.by_department.ByDepartmentPresenter;
import ru.quabevel.app.services.fragments.faces.by_department.FacesByDepartmentFragment;
import ru.quabevel.app.services.fragments.faces.by_last_name.ByNamePresenter;
import ru.quabevel.app.services.fragments.faces.by_last_name.FacesByNameFragment;
import ru.quabevel.app.swipe_fragment.SwipeFragment;
import ru.quabevel.app.utils.StringUtils;
import ru.quabevel.app.utils.view.ViewUtils;

public class FacesFragment extends SwipeFragment {

    private static final Logger log = Logger.getLogger(FacesFragment.class.getName());
    /**
     * Bundle key for the employee id; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_EMPLOYEE_ID = "EMPLOYEE_ID";

    private String employeeId;

    public String getEmployeeId() {
        return employeeId;
    }

    public FacesFragment() {
    }

    /**
     * Only EMPLOYEE_ID is copied from params and other keys are ignored; without it the bundle is
     * empty, employeeId stays null and no sheet is fetched.
     */
    public static FacesFragment newInstance(Map<FragmentParamKey, String> params) {
        FacesFragment fragment = new FacesFragment();
        Bundle args = new Bundle();

        if (params.containsKey(FragmentParamKey.EMPLOYEE_ID)) {
            args.putString(ARG_EMPLOYEE_ID, params.get(FragmentParamKey.EMPLOYEE_ID));
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so getArguments() returns null in onCreate and employeeId stays null.
     */
    public static FacesFragment newInstance() {
        return new FacesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            employeeId = getArguments().getString(ARG_EMPLOYEE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        super.setLeftButtonText(getString(R.string.faces_last_name));
        super.setRightButtonText(getString(R.string.faces_by_department));
        FacesByDepartmentFragment departmentFragment = FacesByDepartmentFragment.newInstance();
        FacesByNameFragment nameFragment = FacesByNameFragment.newInstance();
        departmentFragment.setPresenter(new ByDepartmentPresenter(departmentFragment));
        nameFragment.setPresenter(new ByNamePresenter(nameFragment));
        // The name list goes first and the department list second, the same order as the left and
        // right button texts above.
        super.setViewPager(nameFragment, departmentFragment);

        // Runs on every view creation, so a recreated view with the same arguments fetches and
        // shows the sheet again.
        showEmployeeInfo();

        return view;
    }

    private void showEmployeeInfo() {
        if (StringUtils.isEmpty(employeeId)) {
            return;
        }

        FacesFragmentPresenter facesFragmentPresenter = new FacesFragmentPresenter(this, employeeId);
        facesFragmentPresenter.fetchEmployee();
    }

    public void onResponseSuccess(Employee employee) {
        // The response arrives later, and requireContext and getViewLifecycleOwner throw once the
        // fragment or its view is gone, so a late result is dropped.
        if (!ViewUtils.isFragmentUIActive(this)) return;

        FacesBottomSheet sheet = new FacesBottomSheet(requireContext(), employee, getViewLifecycleOwner(), this);
        sheet.show();
    }

    /**
     * Failures are ignored: no sheet opens and no message is shown.
     */
    public void onResponseFailure() {}

    @Override public void onDestroy() { super.onDestroy(); }
}
