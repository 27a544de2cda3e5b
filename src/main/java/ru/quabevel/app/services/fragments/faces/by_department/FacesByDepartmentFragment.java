/*
 * Shows departments and their employees as a column of expandable views, fed by
 * ByDepartmentPresenter. Each view creation starts a fetch. A success stores the list under
 * FACES_BY_DEPARTMENT and rebuilds the column. A failure shows a toast and the cached list once,
 * then schedules a retry while the parent FacesFragment stays visible. Widgets are built through
 * UIManager.runTask and placed through UIManager.async, and isAdded guards against a detached
 * fragment.
 */
package ru.quabevel.app.services.fragments.faces.by_department;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.faces.by_department.custom_xml_views.FacesDepartmentExpandableCustomView;
import ru.quabevel.app.services.fragments.faces.model.DepartmentEmployees;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.view.ViewUtils;

public class FacesByDepartmentFragment extends Fragment {

    /**
     * Shared application storage, so the cached list outlives this fragment instance and a later
     * failure can fall back to an earlier successful response.
     */
    private final StorageService storageService =
            GasuApp.getGlobalStorageService();

    private View fragmentView;

    /**
     * Must be set through setPresenter before onCreateView, which calls it without a null check.
     * onDestroy clears it, and that makes a pending retry do nothing.
     */
    private ByDepartmentPresenter presenter;

    // set once the cached departments have been shown after a failed request
    private boolean
            isCachedByDepartmentShown;

    private FacesFragment facesFragment;

    public void setPresenter(final ByDepartmentPresenter presenter) {
        this.presenter = presenter;
    }

    public static FacesByDepartmentFragment newInstance() {
        return new FacesByDepartmentFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        fragmentView = inflater.inflate(
                R.layout.faces_by_department_fragment,
                container,
                false
        );

        // The cast requires this fragment to be hosted inside a FacesFragment. The reference is
        // used to test whether the parent page is active or visible.
        facesFragment = (FacesFragment) getParentFragment();

        // Every view re-creation sends a new request, even when data was loaded before.
        presenter.fetchFacesByDepartment();

        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    public void onResponseSuccess(List<DepartmentEmployees> responseData) {
        // The list is cached before display so a later failure can show it again.
        storageService.put("FACES_BY_DEPARTMENT", responseData);
        showDepartments(responseData);
    }

    private void showDepartments(final List<DepartmentEmployees> departments) {
        // When the parent UI is inactive nothing is built, although the caller has already cached
        // the data.
        if (ViewUtils.isFragmentUIActive(facesFragment)) {
            // The list returned by fillList is passed to showList.
            UIManager.runTask(
                    () -> fillList(departments),
                    this::showList
            );
        }
    }

    public void showList(final List<FacesDepartmentExpandableCustomView> widgets) {
        UIManager.async(() -> {
            // The fragment may have been detached between the request and this task, and
            // fragmentView would then belong to a gone screen.
            if (!isAdded()) return;

            LinearLayout listLayout =
                    fragmentView.findViewById(R.id.faces_by_department_lin_layout_list);

            // The fresh list replaces the cached one shown after a failure.
            listLayout.removeAllViews();
            for (FacesDepartmentExpandableCustomView widget : widgets) {
                listLayout.addView(widget);
            }

            fragmentView.findViewById(R.id.faces_by_department_progress_indicator_circle)
                    .setVisibility(View.GONE);
        });
    }

    /**
     * Departments with an empty employee list are skipped. If getContext returns null at any
     * department that has employees, an empty list is returned instead of the widgets built so
     * far. For example, with three departments and the context lost at the second, the result is
     * empty, not one widget.
     */
    public List<FacesDepartmentExpandableCustomView> fillList(
            final List<DepartmentEmployees> departments
    ) {
        final List<FacesDepartmentExpandableCustomView> customViews =
                new ArrayList<>();

        for (final DepartmentEmployees department : departments) {
            if (department.getEmployees().isEmpty()) continue;

            final Context context = getContext();

            if (context != null) {
                customViews
                        .add(new FacesDepartmentExpandableCustomView(
                                context, department, this
                        ));
            }
            else return new ArrayList<>();
        }

        return customViews;
    }

    public void onResponseFailure() {
        // The parent is checked, as in showDepartments: this page is not resumed until the pager
        // settles on it, and a failure arriving before that must still be handled.
        if (!ViewUtils.isFragmentUIActive(facesFragment)) return;

        if (!isCachedByDepartmentShown) {
            UIManager.toastShort(
                    getActivity(),
                    getString(R.string.error_getting_employees)
            );

            final List<DepartmentEmployees> cachedDepartments =
                    getCachedDepartments();
            // The flag is set even when the cache is empty and is never reset. The toast therefore
            // appears only for the first failure of this fragment instance.
            isCachedByDepartmentShown = true;

            // A null result means nothing usable is cached, so only the toast is shown.
            if (cachedDepartments != null)
                showDepartments(cachedDepartments);
        }

        // retry while the parent screen stays visible
        if (facesFragment.isVisible())
            UIManager.asyncWithDelay(() -> {
                // Visibility is checked again after the 5 s delay, because the user may have left
                // the screen in the meantime, or this page may have been destroyed.
                if (facesFragment.isVisible() && presenter != null)
                    presenter.fetchFacesByDepartment();
            }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /**
     * The TypeToken passes the full generic type, so the stored list is read back with
     * DepartmentEmployees elements.
     */
    public List<DepartmentEmployees> getCachedDepartments() {
        final Type type = new TypeToken<List<DepartmentEmployees>>() {
        }.getType();

        return storageService.get(
                "FACES_BY_DEPARTMENT", type
        );
    }

}
