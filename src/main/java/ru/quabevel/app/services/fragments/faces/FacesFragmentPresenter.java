/*
 * Loads one employee by id and sends the result back to its FacesFragment. fetchEmployee passes
 * request options to NetworkService.getRequest with a callback that parses the body as Employee.
 * It posts success or failure through UIManager.async, and gives a reauthenticator that can run
 * fetchEmployee again.
 */
package ru.quabevel.app.services.fragments.faces;

import java.util.logging.Logger;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.model.Employee;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.faces.network.EmployeeRequestOptions;

public class FacesFragmentPresenter {

    private static final Logger log = Logger.getLogger(FacesFragmentPresenter.class.getName());
    private final String guid;
    private final FacesFragment facesFragment;

    public FacesFragmentPresenter(FacesFragment facesFragment, String guid) {
        this.guid = guid;
        this.facesFragment = facesFragment;
    }

    public void fetchEmployee() {
        // requireContext is called while the request is built, so this must run while the fragment
        // is attached; this::fetchEmployee lets a retry repeat the request with the same guid.
        NetworkService.getRequest(new EmployeeRequestOptions(facesFragment.requireContext(), guid),
                CallbackFactory.<Employee>builder()
                        .responseType(Employee.class)
                        .reauthenticator(new CallbackFactory.Reauthenticator(facesFragment.requireContext(), this::fetchEmployee))
                        .onFailure(() -> UIManager.async(facesFragment::onResponseFailure))
                        .onSuccess((body) -> UIManager.async(() -> facesFragment.onResponseSuccess(body)))
                        .build().make());
    }
}
