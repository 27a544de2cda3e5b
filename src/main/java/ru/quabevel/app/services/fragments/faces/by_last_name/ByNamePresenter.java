/*
 * Loads the full employee list for the by-name page and reports the outcome to the fragment it was
 * built with. fetchFacesByName sends a GET with FacesByNameRequestOptions. The callback parses the
 * body as List<Employee> and passes it to the fragment's onResponseSuccess, or calls
 * onResponseFailure, each through UIManager.async. The reauthenticator is given this same method,
 * so it can run the whole request again.
 */
package ru.quabevel.app.services.fragments.faces.by_last_name;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.logging.Logger;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.faces.by_last_name.network.FacesByNameRequestOptions;

public class ByNamePresenter {
    private final static Logger log = Logger.getLogger(ByNamePresenter.class.getName());

    private final FacesByNameFragment facesByNameFragment;

    public ByNamePresenter(FacesByNameFragment facesByNameFragment) {
        this.facesByNameFragment = facesByNameFragment;
    }

    public void fetchFacesByName() {

        // requireContext throws IllegalStateException when the fragment is not attached, whereas
        // getContext just returns null.
        NetworkService
                .getRequest(new FacesByNameRequestOptions(facesByNameFragment.getContext()),
                    CallbackFactory.<List<Employee>>builder()
                        .responseType(new TypeToken<List<Employee>>() {}.getType())
                        .reauthenticator(new CallbackFactory.Reauthenticator(facesByNameFragment
                                .requireContext(), this::fetchFacesByName))
                        .onFailure(() ->
                                UIManager.async(facesByNameFragment::onResponseFailure))
                        .onSuccess(list ->
                                UIManager.async(() -> facesByNameFragment.onResponseSuccess(list)))
                        .build().make());
    }

}
