package ru.quabevel.app.services.fragments.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quabevel.app.R;
import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.services.fragments.events.model.UniversityEvent;
import ru.quabevel.app.services.fragments.events.recycler_view.EventsViewAdapter;
import ru.quabevel.app.utils.view.ViewUtils;

/**
 * Lists university events. A spinner shows until the first successful response, and failures are
 * retried while the UI is active.
 */
public class EventsFragment extends Fragment {
    private EventsFragmentPresenter presenter;
    private EventsViewAdapter adapter;
    private RecyclerView recyclerView;
    private ViewGroup recyclerViewContainer;
    private ProgressBar loadingSpinner;

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.events_fragment, container, false);
        // Initializing the presenter for the fragment
        presenter = new EventsFragmentPresenter(this);
        // Initializing variables for components
        recyclerView = view.findViewById(R.id.events_fragment_recycler_view_card_list);
        recyclerViewContainer = view.findViewById(R.id.events_fragment_frame_layout_recycler_view_container);
        loadingSpinner = view.findViewById(R.id.events_fragment_progress_indicator_spinner);
        // Setting the recyclerView layout group
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Creating an adapter for the RecyclerView
        adapter = new EventsViewAdapter(requireContext());
        // Setting the RecyclerView adapter
        recyclerView.setAdapter(adapter);
        // Let's start loading data from the backend
        showLoading(true);
        // The request is sent on every onCreateView, so returning to this screen reloads the
        // events.
        presenter.fetchEvents();
        return view;
    }

    private void showLoading(boolean value) {
        // The spinner and the list are never visible together.
        loadingSpinner.setVisibility(value ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    /**
     * If the event load fails, we initiate the repeat request after 5 sec
     */
    public void onResponseFailure() {
        // The check is made before scheduling and again inside the task, because the view may be
        // destroyed during the 5000 ms wait. The retry repeats for as long as requests keep
        // failing and the UI stays active.
        if (ViewUtils.isFragmentUIActive(this))
            UIManager.asyncWithDelay(() -> {
                if (ViewUtils.isFragmentUIActive(this)) {
                    showLoading(true);
                    presenter.fetchEvents();
                }
            }, UIManager.REPEAT_REQUEST_DELAY);
    }

    /**
     * If we successfully received the events, we pass them to the adapter and
     * change the state of the UI elements to reflect this
     *
     * @param events - loaded events from backend
     */
    public void onResponseSuccess(List<UniversityEvent> events) {
        // Results that arrive after the view is gone are dropped.
        if (ViewUtils.isFragmentUIActive(this)) {
            showLoading(false);
            adapter.setEvents(events);
        }
    }
}
