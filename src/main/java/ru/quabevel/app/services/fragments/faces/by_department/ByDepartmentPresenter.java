/*
 * Loads the department employee list for FacesByDepartmentFragment over the network and hands the
 * result back to it. The fragment is the only state held. Each fetch builds fresh request options
 * from the fragment's context. Success data reaches the fragment through UIManager.async, while
 * failures go straight to onResponseFailure.
 */
package ru.quabevel.app.services.fragments.faces.by_department;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.logging.Logger;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.faces.by_department.network.FacesByDepartmentRequestOptions;
import ru.quabevel.app.services.fragments.faces.model.DepartmentEmployees;

public class ByDepartmentPresenter {
    private static final Logger log = Logger.getLogger(ByDepartmentPresenter.class.getName());

    private final FacesByDepartmentFragment facesByDepartmentFragment;

    public ByDepartmentPresenter(final FacesByDepartmentFragment facesByDepartmentFragment) {
        this.facesByDepartmentFragment = facesByDepartmentFragment;
    }

    /**
     * requireContext throws if the fragment is not attached, so this must run while it is.
     * onCreateView calls it that way, and the delayed retry calls it only while the presenter is
     * still set.
     */
    public void fetchFacesByDepartment() {
        final Context context =
                facesByDepartmentFragment.requireContext();

        final FacesByDepartmentRequestOptions apiRequestOptions =
                new FacesByDepartmentRequestOptions(context);

        NetworkService.getRequest(apiRequestOptions, CallbackFactory
                .<List<DepartmentEmployees>>builder()
                .responseType(new TypeToken<List<DepartmentEmployees>>() {
                }.getType())
                .reauthenticator(new CallbackFactory.Reauthenticator(
                        context, this::fetchFacesByDepartment
                ))
                .onFailure(facesByDepartmentFragment::onResponseFailure)
                .onSuccess(responseData -> UIManager.async(
                        () -> facesByDepartmentFragment.onResponseSuccess(responseData)
                ))
                .build()
                .make());
    }

}
