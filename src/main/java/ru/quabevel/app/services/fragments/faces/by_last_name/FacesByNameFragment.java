/*
 * Shows every employee as a grid of rows under a letter index, and falls back to a cached copy
 * when loading fails. onCreateView starts the fetch through the presenter, which must already be
 * set with setPresenter. The presenter later calls onResponseSuccess or onResponseFailure. Each
 * list that is received is drawn by a new FastScrollRecyclerViewAdapter and stored in
 * StorageService under FACES_BY_NAME; that stored copy is what a failure shows. The parent
 * FacesFragment's UI state decides whether results and the retry are still applied, and onDestroy
 * clears the presenter so a pending retry is dropped.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.services.fragments.faces.FacesFragment;
import ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view.EnhancedIndexFastScrollRecyclerView;
import ru.quabevel.app.services.fragments.faces.by_last_name.recycler_view.FastScrollRecyclerViewAdapter;
import ru.quabevel.app.storage.StorageService;
import ru.quabevel.app.utils.view.ViewUtils;

public class FacesByNameFragment extends Fragment {

    private final StorageService storageService = GasuApp.getGlobalStorageService();
    private ByNamePresenter byNamePresenter;
    private EnhancedIndexFastScrollRecyclerView recyclerView;
    private View loadCircle;
    /**
     * Set on the first failure and never reset, so the toast, the cached fallback and the delayed
     * retry happen at most once per fragment instance.
     */
    private boolean isCachedByFacesShown = false;

    private FacesFragment facesFragment;

    public void setPresenter (ByNamePresenter presenter) {
        this.byNamePresenter = presenter;
    }

    public FacesByNameFragment() { }

    public static FacesByNameFragment newInstance() {
        return new FacesByNameFragment();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.by_name_fragment, container, false);

        recyclerView = view.findViewById(R.id.fast_scroller_recycler);
        loadCircle = view.findViewById(R.id.faces_by_name_progress_indicator_circle);

        // Requires setPresenter to have been called before the view is created; otherwise
        // byNamePresenter is null here.
        byNamePresenter.fetchFacesByName();
        // The cast means this fragment must be hosted as a child of a FacesFragment.
        facesFragment = (FacesFragment) getParentFragment();

        customizeRecyclerView();

        return view;

    }

    public void onResponseSuccess(List<Employee> employees) {
        showEmployees(employees);
        // The list is stored even when showEmployees returned early because the parent was
        // inactive, so a later failure can still show it.
        storageService.put("FACES_BY_NAME", employees);
    }

    private void showEmployees(List<Employee> employees) {
        // The parent's UI state is checked (this page resumes only once the pager settles on it),
        // and this page's view must still exist.
        if (!ViewUtils.isFragmentUIActive(facesFragment) || getView() == null) {
            return;
        }

        FastScrollRecyclerViewAdapter adapter =
                new FastScrollRecyclerViewAdapter(employees, getViewLifecycleOwner(), this);

        recyclerView.setAdapter(adapter);

        loadCircle.setVisibility(View.GONE);
    }

    private void customizeRecyclerView() {
        Typeface bold = ResourcesCompat.getFont(requireContext(), R.font.geologica_bold);
        recyclerView.setTypeface(bold);
        recyclerView.setIndexTextSize(10);
        recyclerView.setIndexBarColor(R.color.interface_white);
        recyclerView.setIndexBarStrokeVisibility(false);
        recyclerView.setPreviewVisibility(false);
        recyclerView.setPreviewVisibility(false);

        recyclerView.setIndexBarTextColor(R.color.beton);
        recyclerView.setIndexbarVerticalMargin(50);
        recyclerView.setIndexBarHighLightTextVisibility(true);
        recyclerView.setIndexbarHighLightTextColor(R.color.brick);

        recyclerView.setIndexBarHighLightTextVisibility(true);
    }

    public void onResponseFailure() {
        // This check is on this fragment itself, while showEmployees and the retry check the
        // parent.
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }
        if (!isCachedByFacesShown) {
            // Null when nothing was ever stored under the key, and then only the toast and the
            // retry follow.
            List<Employee> employees = getCachedEmployees();
            UIManager.toastShort(getActivity(), getString(R.string.error_getting_employees));

            isCachedByFacesShown = true;

            if (employees != null) {
                // Goes through onResponseSuccess, so the cached list is drawn and also written
                // back under the same key.
                onResponseSuccess(employees);
            }

            // Runs once after REPEAT_REQUEST_DELAY; if that request fails too,
            // isCachedByFacesShown is already true and nothing more is scheduled.
            UIManager.asyncWithDelay(() -> {
                // byNamePresenter is null after onDestroy, so a retry that fires after the
                // fragment is destroyed does nothing.
                if (!ViewUtils.isFragmentUIActive(facesFragment) || byNamePresenter == null) { return; }
                byNamePresenter.fetchFacesByName();
            }, UIManager.REPEAT_REQUEST_DELAY);
        }
    }

    private List<Employee> getCachedEmployees() {
        Type type = new TypeToken<List<Employee>>(){}.getType();
        // Unchecked: the result is a List<Employee> only because the key and the type match the put
        // in onResponseSuccess.
        return storageService.get("FACES_BY_NAME", type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        byNamePresenter = null;
    }

}
