/*
 * Fetches the events list for EventsFragment through NetworkService and routes the outcome back to
 * it. The request is built from EventsRequestOptions, and the callback parses the body as
 * List<UniversityEvent>. Success or failure is passed through UIManager.async to the fragment's
 * onResponseSuccess or onResponseFailure, which in turn may call fetchEvents again.
 */
package ru.quabevel.app.services.fragments.events;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.events.model.UniversityEvent;

public class EventsFragmentPresenter {
    private final EventsFragment fragment;

    public EventsFragmentPresenter(EventsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requests the list of events from the server and passes the result to the fragment
     */
    public void fetchEvents() {
        // Throws if the fragment is no longer attached, so this must run while it is.
        Context context = fragment.requireContext();

        NetworkService.getRequest(new EventsRequestOptions(context),
                CallbackFactory.<List<UniversityEvent>>builder()
                        .responseType(new TypeToken<List<UniversityEvent>>() {}.getType())
                        .reauthenticator(new CallbackFactory.Reauthenticator(context, this::fetchEvents))
                        .onFailure(() -> UIManager.async(fragment::onResponseFailure))
                        .onSuccess(response -> UIManager.async(() -> fragment.onResponseSuccess(response)))
                        .build()
                        .make()
        );
    }

}
