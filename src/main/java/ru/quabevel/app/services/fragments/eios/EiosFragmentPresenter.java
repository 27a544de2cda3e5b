package ru.quabevel.app.services.fragments.eios;

import android.content.Context;

import ru.quabevel.app.manager.UIManager;
import ru.quabevel.app.network.CallbackFactory;
import ru.quabevel.app.network.NetworkService;
import ru.quabevel.app.services.fragments.eios.model.EiosData;

public class EiosFragmentPresenter {

    private final EiosFragment fragment;

    public EiosFragmentPresenter(EiosFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The reauthenticator repeats this same request. Success and failure are posted to the UI
     * thread: success touches views, and the fragment's own retry needs it resumed by then.
     */
    public void fetchEiosData() {
        final Context context = fragment.requireContext();
        NetworkService.getRequest(
                new EiosRequestOptions(context),
                CallbackFactory.<EiosData>builder()
                        .responseType(EiosData.class)
                        .reauthenticator(new CallbackFactory.Reauthenticator(context, this::fetchEiosData))
                        .onFailure(() -> UIManager.async(fragment::onResponseFailure))
                        .onSuccess((data) -> UIManager.async(() -> fragment.onResponseSuccess(data)))
                        .build()
                        .make());
    }
}
