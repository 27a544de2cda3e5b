/*
 * Fetches content blocks from the server and shows them in a list that a category selector
 * filters. onCreateView inflates the views, creates the presenter and adapter, shows the spinner
 * and starts the fetch. The presenter calls onResponseSuccess or onResponseFailure back on the UI
 * thread. Success hides the spinner, loads every block, and installs a selector listener that
 * swaps in the filtered blocks between two fades. It then preselects the category mapped to the
 * user's profile type. Failure re-requests after a delay while the fragment UI stays active.
 */
package ru.quabevel.app.services.fragments.eios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import ru.quabevel.app.GasuApp;
import ru.quabevel.app.R;
import ru.quabevel.app.custom_views.xml.ExpandableSelectionView;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.User;
import ru.quabevel.app.services.fragments.eios.model.EiosBlock;
import ru.quabevel.app.services.fragments.eios.model.EiosData;
import ru.quabevel.app.services.fragments.eios.recycler_view.EiosViewAdapter;
import ru.quabevel.app.utils.view.ViewUtils;

public class EiosFragment extends Fragment {

    private static final Logger log = Logger.getLogger(EiosFragment.class.getName());

    private EiosFragmentPresenter presenter;

    private EiosViewAdapter adapter;

    private RecyclerView recyclerView;

    private ViewGroup recyclerViewContainer;

    private ExpandableSelectionView selectionView;

    private ViewGroup selectionViewFrame;

    private ProgressBar loadingSpinner;

    /**
     * Read from global storage under key "USER" when the view is created; its profile type picks
     * the default category on success.
     */
    private User user;

    public static EiosFragment newInstance() {
        return new EiosFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.eios_fragment, container, false);
        // The presenter keeps this fragment so it can call the response methods back, so it must
        // exist before fetchEiosData is called.
        presenter = new EiosFragmentPresenter(this);

        // views
        recyclerView = view.findViewById(R.id.eios_fragment_recycler_view_card_list);
        recyclerViewContainer = view.findViewById(R.id.eios_fragment_frame_layout_recycler_view_container);
        selectionView = view.findViewById(R.id.eios_fragment_exp_selection_sort_by);
        selectionViewFrame = view.findViewById(R.id.eios_fragment_frame_layout_selector_background);
        loadingSpinner = view.findViewById(R.id.eios_fragment_progress_indicator_spinner);

        // setup list view adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EiosViewAdapter(requireContext());
        recyclerView.setAdapter(adapter);
        // The container stays GONE here and showLoading never touches it; only the selection
        // listener's fade callback makes it visible.
        recyclerViewContainer.setVisibility(View.GONE);

        // user data
        user = GasuApp.getGlobalStorageService().get("USER", User.class);

        // The spinner goes up before the request starts, so it is already showing whichever
        // callback arrives.
        showLoading(true);
        presenter.fetchEiosData();
        return view;
    }

    /**
     * The spinner and the list, selector and selector frame are shown in turn, never together.
     */
    private void showLoading(boolean show) {
        loadingSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        selectionView.setVisibility(show ? View.GONE : View.VISIBLE);
        selectionViewFrame.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void onResponseFailure() {
        // Schedule the same request to repeat after 5s
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }
        UIManager.asyncWithDelay(() -> {
            if (ViewUtils.isFragmentUIActive(EiosFragment.this)) {
                showLoading(true);
                presenter.fetchEiosData();
            }
        }, UIManager.REPEAT_REQUEST_DELAY);
    }

    public void onResponseSuccess(EiosData data) {
        if (!ViewUtils.isFragmentUIActive(this)) {
            return;
        }

        showLoading(false);
        // All blocks go in unfiltered first; the selection made below replaces them with a
        // filtered list.
        adapter.setBlocks(data.getBlocks());

        if (selectionView != null && data.getCategories() != null) {
            selectionView.setItems(data.getCategories());
            // On each selection the first fade's callback scrolls to the top, shows the container,
            // loads the blocks matching the chosen name and runs the reverse fade.
            selectionView.setOnItemSelectedListener((pos, name) ->
                    ViewUtils.fade(recyclerViewContainer,
                            true,
                            ViewUtils.STANDARD_FADE_TIME,
                            0,
                            () -> {
                                // Reset the scroll so a shorter filtered list is not shown from
                                // the old offset.
                                recyclerView.scrollToPosition(0);
                                recyclerViewContainer.setVisibility(View.VISIBLE);
                                List<EiosBlock> filtered = filterBlocks(data.getBlocks(), name);
                                adapter.setBlocks(filtered);
                                ViewUtils.fade(recyclerViewContainer, false, ViewUtils.STANDARD_FADE_TIME, 0, null);
                            })
            );
            // roleMapping is keyed by the profile type's string form, and the value must be a
            // category name for selectItem to match.
            String defaultSelection = data.getRoleMapping().get(user.getProfileType().toString());
            selectionView.selectItem(defaultSelection);
        }
    }

    /**
     * Keeps blocks whose categories contain target exactly, in their original order, in a new
     * list. For example, blocks tagged [A,B], [B] and [C] with target B give the first two, and no
     * match gives an empty list.
     */
    private List<EiosBlock> filterBlocks(List<EiosBlock> blocks, String target) {
        return blocks.stream()
                .filter(b -> b.getCategories().contains(target))
                .collect(Collectors.toList());
    }
}
